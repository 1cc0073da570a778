package com.dordanex.activities.common;

/**
 * Base of the screens with a toolbar and a form.
 */
public class ToolbarActivity extends BaseActivity {
}
