/*
 * The constructor stores the local totals in devices under their own device id. The same object is
 * then reachable both as local and through the map. A later put with that id replaces it only in
 * the map.
 */
package app.services.cloud;

import app.services.devices.DeviceTotals;

import java.util.HashMap;
import java.util.Map;

/**
 * Coin and experience totals of this device and of every device known to the cloud save; this
 * device is listed among the devices too.
 */
public class CloudTotals {
  public final DeviceTotals local;
  public final Map<String, DeviceTotals> devices = new HashMap<>();

  public CloudTotals(DeviceTotals local) {
    this.local = local;
    devices.put(local.deviceId, local);
  }
}
