package com.dordanex.activities.common;

/**
 * A screen that hosts the embedded strip fragments (artists line-up, horizontal event list).
 * The fragments keep a reference to their host under this type.
 */
public interface HostActivity {
}
