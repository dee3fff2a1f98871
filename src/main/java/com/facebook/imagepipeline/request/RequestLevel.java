/*
 * Enumerates four request levels, each holding a fixed integer value from one to four.
 */
package com.facebook.imagepipeline.request;

public enum RequestLevel {
  FULL_FETCH(1),
  DISK_CACHE(2),
  ENCODED_MEMORY_CACHE(3),
  BITMAP_MEMORY_CACHE(4);

  public final int value;

  RequestLevel(int value) {
    this.value = value;
  }
}
