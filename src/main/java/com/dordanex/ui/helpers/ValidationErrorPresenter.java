/*
 * Shows validation errors: each appears on its EditText as an inline error, or otherwise as a long
 * toast, using the error's collated message.
 */
package com.dordanex.ui.helpers;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mobsandgeeks.saripaar.ValidationError;

import java.util.List;

public class ValidationErrorPresenter {

	public void showErrors(Context context, List<ValidationError> errors) {
		for (ValidationError error : errors) {
			View view = error.getView();
			String message = error.getCollatedErrorMessage(context);
			
			showError(context, view, message);
		}
	}

	protected void showError(Context context, View view, String message) {
		// Non-EditText views, including null, fall back to a toast.
		if (view instanceof EditText) {
			EditText editText = (EditText) view;
			editText.setError(message);
		} else {
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}
	}
}
