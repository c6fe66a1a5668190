/*
 * Abstract base whose subclasses report minor exceptions through one shared Log call.
 */
package com.pelviza.gatewaypm.api;

import net.embr.util.log.Log;

public abstract class StorageSystem {

  protected void logMinorException(String str) {
    Log.log(this, str, 4, 2066);
  }
}
