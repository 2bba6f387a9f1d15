/*
 * Opens an app store detail page through a VIEW intent with a market: URI, picked by the clicked
 * view's id from 8001 to 8006, and launches it from the owning fragment. No unlock check applies
 * here.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MarketLinkListener implements View.OnClickListener {
    private OptionsFragment owner;
	
	MarketLinkListener(OptionsFragment client)
	{
	   owner = client;
	}

	@Override
	public final void onClick(View view) {
		try {
			int settid = view.getId();
			Intent intent = new Intent("android.intent.action.VIEW");
			// This flag marks the launched screen to be cleared from the task when the task is
			// reset.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			if (settid == 8001) {
				intent.setData(Uri
						.parse("market://details?id=com.srsdev.wallpapers"));
			} else if (settid == 8002) {
				intent.setData(Uri
						.parse("market://details?id=com.nasthon.wpcasa"));
			} else if (settid == 8003) {
				intent.setData(Uri
						.parse("market://details?id=net.zedge.android"));
			} else if (settid == 8004) {
				intent.setData(Uri
						.parse("market://details?id=com.hostj2me.stumblr.mobile"));
			} else if (settid == 8005) {
				intent.setData(Uri
						.parse("market://details?id=wallpapers.santabanta.com"));
			} else if (settid == 8006) {
				intent.setData(Uri
						.parse("market://details?id=com.citc.wallbase"));
			}
			// An id outside 8001 to 8006 leaves the intent with no data. An exception from
			// startActivity, such as no app handling the URI, is caught and the click ends
			// quietly.
			owner.startActivity(intent);
		} catch (Exception e) {
		}

	}
}
