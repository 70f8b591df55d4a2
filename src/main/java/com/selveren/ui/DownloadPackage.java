/*
 * Offers a free download of one package, named by the static packagename and type, and starts
 * ZipDownloaderService in the background when the user taps the download image.
 */
package com.selveren.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylalix.R;
import com.selveren.service.ZipDownloaderService;

public class DownloadPackage extends Activity implements View.OnClickListener{

	private TextView title;
	private ImageView downloadbtn;
	/**
	 * Together with ZipDownloaderService.generalframes, this marks a download as under way; a new
	 * request is refused only when both are true.
	 */
	public static boolean runningornot=false;
	public static String packagename=null;
	public static String type=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadpackage);
		
		title=(TextView)findViewById(R.id.packagename);
		// With packagename "hat" and type "Frames", the title reads "Download hat Frames Package
		// For Free".
		title.setText("Download "+packagename+" "+type+" Package For Free");
		downloadbtn=(ImageView)findViewById(R.id.download);
		downloadbtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if(v==downloadbtn)
		{
			if(runningornot && ZipDownloaderService.generalframes)
			{
				Toast.makeText(DownloadPackage.this, "Another Download Is In Progress ,Please Try Later" ,Toast.LENGTH_SHORT).show();
				finish();
			}
			else{
				// Both flags are set before the delay, so a second tap during the wait is refused.
				DownloadPackage.runningornot=true;
				ZipDownloaderService.generalframes=true;
				Toast.makeText(DownloadPackage.this, "Requested Download Started" ,Toast.LENGTH_SHORT).show();
				Toast.makeText(DownloadPackage.this, "Downloading In Background " ,Toast.LENGTH_SHORT).show();
				Handler handler=new Handler();
				// The service starts 5000 ms (five seconds) later through a Handler on this
				// thread, and the activity closes only then.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						final Intent service= new Intent(DownloadPackage.this, ZipDownloaderService.class);
						startService(service);
						finish();
						
					}
				}, 5000);
			}
			
		}
		
	}

}
