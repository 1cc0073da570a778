package com.dordanex.activities.common;

/**
 * Base of the detail screens, which set their own toolbar.
 */
public class BaseActivity4 extends BaseActivity {
}
