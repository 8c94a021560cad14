/*
 * Holds a millisecond timeout and a coroutine Job that starts as null. Setting bit 0 of mask
 * replaces the given timeout with 300: the no-argument constructor yields 300, while (500, 2)
 * keeps 500.
 */
package com.mirator.proPhotoEditor.utilities;

import kotlinx.coroutines.Job;

public final class TimeoutConfig {

  public final long timeoutMs;
  public Job job;

  public TimeoutConfig() {
    this(0L, 1);
  }

  public TimeoutConfig(long timeout, int mask) {
    // Bit 0 of mask selects the default timeout
    if ((mask & 1) != 0) {
      timeout = 300L;
    }
    this.timeoutMs = timeout;
  }
}
