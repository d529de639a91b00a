// Stand-in for GameHelper's utilities: a(code) names an activity result code.
package i.h.c;

public final class c {
  public static String a(int code) {
    switch (code) {
      case -1:
        return "RESULT_OK";
      case 0:
        return "RESULT_CANCELED";
      case 10001:
        return "RESULT_RECONNECT_REQUIRED";
      // GameHelper names more result codes and gives other codes as the bare number.
      default:
        return "result " + code;
    }
  }
}
