// Stand-in for Chartboost's CBError: CBImpressionError says why an ad could not be had.
package com.chartboost.sdk.Model;

public class CBError {
  public enum CBImpressionError {
    NO_AD_FOUND
  }
}
