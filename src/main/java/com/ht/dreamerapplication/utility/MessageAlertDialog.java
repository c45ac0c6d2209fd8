/*
 * Shows two kinds of AlertDialog from static helpers. One shows a message whose Ok button starts
 * an in-app purchase through IabHelper, and the other asks yes or no and reports the answer as a
 * boolean to an OnYesPress callback. Each call replaces the shared static builder.
 */
package com.ht.dreamerapplication.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.bluetrigger.dreamme.R;
import com.ht.dreamerapplication.util.IabHelper;

public class MessageAlertDialog {

	/**
	 * The field is overwritten by every call, so it refers only to the most recent dialog's
	 * builder.
	 */
	public static AlertDialog.Builder alertDialog;

	public static void showAlertDialog(String title, String message,
			Context context, final Activity activity, final IabHelper mHelper,
			final String ITEM_SKU,
			final IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener) {
		// context is cast to Activity, so passing any other Context throws ClassCastException.
		// Nothing is shown once the activity is finishing.
		if (!((Activity) context).isFinishing()) {
			alertDialog = new AlertDialog.Builder(context);
			alertDialog.setMessage(message).setTitle(title).setCancelable(true)
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();

							try {
								// The purchase starts with request code 100010 and an empty
								// payload. Any exception is only logged, and the dialog is not
								// shown again.
								mHelper.launchPurchaseFlow(activity, ITEM_SKU, 100010, mPurchaseFinishedListener, "");
							} catch (Exception e) {
								Log.e("error", "" + e.toString());
							}
						}
					});
			alertDialog.show();
		}

	}

	public static void showErrorAlert(String message, Context context,
			final Activity activity, final IabHelper mHelper,
			final String ITEM_SKU,
			final IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener) {

		// Same as showAlertDialog, but the title is always "Warning".
		showAlertDialog("Warning", message, context, activity, mHelper, ITEM_SKU, mPurchaseFinishedListener);
	}

	public static void showPermissionDennyAlert(Context context,
			String message, final OnYesPress onYesPress) {

		alertDialog = new AlertDialog.Builder(context);
		alertDialog.setMessage(message).setCancelable(true)
				.setPositiveButton(context.getString(R.string.yes),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// The yes button passes true and the no button passes false, so
								// the callback receives one answer per button press.
								onYesPress.onYesPress(true);
							}
						})
				.setNegativeButton(context.getString(R.string.no),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								onYesPress.onYesPress(false);
							}
						});
		alertDialog.show();
	}

}
