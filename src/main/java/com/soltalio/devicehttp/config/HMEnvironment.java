package com.soltalio.devicehttp.config;

/**
 * Chooses which address set HMSDK.initialize writes into CommonValue.
 */
public enum HMEnvironment{
  /**
   * internal environment
   */
  Test,
  /**
   * preRelease environment
   */
  PreRelease,
  /**
   * release environment
   */
  Release;
}
