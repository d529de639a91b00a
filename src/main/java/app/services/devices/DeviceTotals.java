/*
 * A mutable record. The device id is fixed at construction, while coins and xp start at zero and
 * are changed directly.
 */
package app.services.devices;

/**
 * Coins and experience recorded for one device of the player.
 */
public class DeviceTotals {
  public final String deviceId;
  public int coins;
  public int xp;

  public DeviceTotals(String deviceId) {
    this.deviceId = deviceId;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public int getCoins() {
    return coins;
  }

  public int getXp() {
    return xp;
  }
}
