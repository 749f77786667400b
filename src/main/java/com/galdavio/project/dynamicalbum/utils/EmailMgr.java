package com.galdavio.project.dynamicalbum.utils;

import android.content.Context;
import android.content.Intent;

import com.galdavio.project.dynamicalbum.R;

/**
 * Sends the user's feedback to the developers by mail.
 */
public class EmailMgr {
	private Context context;

	public EmailMgr(Context context) {
		this.context = context;
	}

	/** Opens a chooser of mail apps with a mail to mailAddress, subject subjecttodev. */
	public void Feedback() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { context.getString(R.string.mailAddress) });
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.subjecttodev));
		context.startActivity(Intent.createChooser(intent,
				context.getString(R.string.mailSelect)));
	}
}
