/*
 * Shows a grid of clip-art images for one category, chosen by the static packagename that the
 * launching screen sets before it starts this activity. onCreate matches the name against a fixed
 * chain of category strings, and each match asks ClipArtGS for that category's array of image URLs
 * and its directory. When both exist, they go to a GeneralClipArtsAdapter bound to the grid.
 * Otherwise the activity writes the category into ClipArtService's static fields, starts that
 * service, shows a toast and closes itself. Names that match no category fall through to the
 * unknown getters and flag.
 */
package com.sylalix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.sylalix.R;
import com.sylalix.adapter.GeneralClipArtsAdapter;
import com.sylalix.service.ClipArtService;
import com.sylalix.support.ClipArtGS;

import java.io.File;

/**
 * The only view given this listener is the back image, so onClick has a single case to handle.
 */
public class ClipArtPackage extends Activity implements
		View.OnClickListener {
	
	private ImageView back;
	/**
	 * Static, so it is shared by every instance and outlives this activity; a caller sets it
	 * before launching, and onSaveInstanceState stores it so a recreated screen can get it back.
	 */
	public static String packagename;
	private GeneralClipArtsAdapter adapter;
	private GridView frame_grid;
	/**
	 * Both fields are held only between the ClipArtGS lookup and the adapter handoff; the grid
	 * branch nulls both once the adapter is built.
	 */
	private File clipart_dir;
	private String[] photo_url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The back image and the grid looked up below must both exist in this layout, because
		// their findViewById results are used without null checks.
		setContentView(R.layout.frame);
		// A screen that the system recreates takes the name back from its saved state.
		if(packagename==null&&savedInstanceState!=null)
			packagename=savedInstanceState.getString("packagename");
		
		back=(ImageView) findViewById(R.id.frame_back);
		back.setOnClickListener(this);
		
		frame_grid=(GridView) findViewById(R.id.frame_gridview);
		
		// Every comparison calls equals on packagename, so it must be non-null by this point.
		// equals is case-sensitive, so "Hair" would not match "hair" and would reach the final
		// else.
		if(packagename.equals("general")){
			// Each branch pairs one ClipArtGS URL getter with the matching directory getter; apart
			// from those and the flag it sets, every branch does the same steps.
			photo_url=ClipArtGS.getGeneral();
			clipart_dir=ClipArtGS.getGeneralClipArtsDir();
			// The grid is built only when both values are present; a null from either getter sends
			// the category to ClipArtService instead, so no grid is built from half the data.
			if(photo_url!=null && clipart_dir!=null){
				// The adapter receives this activity as its context, together with the URL array,
				// the directory and the category name.
				adapter=new GeneralClipArtsAdapter(ClipArtPackage.this, photo_url, clipart_dir, packagename);
				frame_grid.setAdapter(adapter);
				// From here the grid reads through the adapter, so the activity drops its own
				// references to the lookup results.
				photo_url=null;
				clipart_dir=null;
			}else{
				// run background service
				ClipArtService.servicepackagename=packagename;
				// The flags are static and keep whatever an earlier request left in them, so every
				// branch rewrites all thirteen, general through unknown, leaving only its own
				// category true.
				ClipArtService.general=true;
				ClipArtService.alienface=false;

				ClipArtService.ears=false;
				ClipArtService.hair=false;
				ClipArtService.mask=false;
				ClipArtService.halloween=false;

				ClipArtService.eyes=false;
				ClipArtService.mouth=false;
				ClipArtService.beard=false;
				ClipArtService.hat=false;
				ClipArtService.sunglasses=false;
				ClipArtService.all=false;
				ClipArtService.unknown=false;
				
				
				
				// All flags and servicepackagename are written before startService, so they are
				// already in place when the service is started.
				Intent service = new Intent(ClipArtPackage.this, ClipArtService.class);
				startService(service);
				// The toast tells the user the cliparts are loading, because the screen closes on
				// the next line instead of showing an empty grid.
				Toast.makeText(ClipArtPackage.this, "Loading cliparts please wait", Toast.LENGTH_SHORT).show();
				// finish only schedules the close, so onCreate still returns normally; opening the
				// category again repeats the ClipArtGS lookup.
				finish();
			}
		} else if(packagename.equals("alienface")){
			photo_url=ClipArtGS.getAlien();
			clipart_dir=ClipArtGS.getAliendir();
			if(photo_url!=null && clipart_dir!=null){
				adapter=new GeneralClipArtsAdapter(ClipArtPackage.this, photo_url, clipart_dir, packagename);
				frame_grid.setAdapter(adapter);
				photo_url=null;
				clipart_dir=null;
			}else{
				// run background service
				ClipArtService.servicepackagename=packagename;
				ClipArtService.general=false;
				ClipArtService.alienface=true;

				ClipArtService.ears=false;
				ClipArtService.hair=false;
				ClipArtService.mask=false;
				ClipArtService.halloween=false;

				ClipArtService.eyes=false;
				ClipArtService.mouth=false;
				ClipArtService.beard=false;
				ClipArtService.hat=false;
				ClipArtService.sunglasses=false;
				ClipArtService.all=false;
				ClipArtService.unknown=false;
				// Besides its request flag, each category from alienface through all also resets
				// its own Runned flag; the general branch and the final unknown branch set no such
				// flag.
				ClipArtService.alienfaceRunned=false;
				
				Intent service = new Intent(ClipArtPackage.this, ClipArtService.class);
				startService(service);
				Toast.makeText(ClipArtPackage.this, "Loading cliparts please wait", Toast.LENGTH_SHORT).show();
				finish();
			}
		} else if(packagename.equals("ears")){
			photo_url=ClipArtGS.getEars();
			clipart_dir=ClipArtGS.getEarsdir();
			if(photo_url!=null && clipart_dir!=null){
				adapter=new GeneralClipArtsAdapter(ClipArtPackage.this, photo_url, clipart_dir, packagename);
				frame_grid.setAdapter(adapter);
				photo_url=null;
				clipart_dir=null;
			}else{
				// run background service
				ClipArtService.servicepackagename=packagename;
				ClipArtService.general=false;
				ClipArtService.alienface=false;

				ClipArtService.ears=true;
				ClipArtService.hair=false;
				ClipArtService.mask=false;
				ClipArtService.halloween=false;

				ClipArtService.eyes=false;
				ClipArtService.mouth=false;
				ClipArtService.beard=false;
				ClipArtService.hat=false;
				ClipArtService.sunglasses=false;
				ClipArtService.all=false;
				ClipArtService.unknown=false;
				ClipArtService.earsRunned=false;
				
				Intent service = new Intent(ClipArtPackage.this, ClipArtService.class);
				startService(service);
				Toast.makeText(ClipArtPackage.this, "Loading cliparts please wait", Toast.LENGTH_SHORT).show();
				finish();
			}
		} else if(packagename.equals("hair")){
			photo_url=ClipArtGS.getHairs();
			clipart_dir=ClipArtGS.getHairsdir();
			if(photo_url!=null && clipart_dir!=null){
				adapter=new GeneralClipArtsAdapter(ClipArtPackage.this, photo_url, clipart_dir, packagename);
				frame_grid.setAdapter(adapter);
				photo_url=null;
				clipart_dir=null;
			}else{
				// run background service
				ClipArtService.servicepackagename=packagename;
				ClipArtService.general=false;
				ClipArtService.alienface=false;

				ClipArtService.ears=false;
				ClipArtService.hair=true;
				ClipArtService.mask=false;
				ClipArtService.halloween=false;

				ClipArtService.eyes=false;
				ClipArtService.mouth=false;
				ClipArtService.beard=false;
				ClipArtService.hat=false;
				ClipArtService.sunglasses=false;
				ClipArtService.all=false;
				ClipArtService.unknown=false;
				ClipArtService.hairRunned=false;
				
				Intent service = new Intent(ClipArtPackage.this, ClipArtService.class);
				startService(service);
				Toast.makeText(ClipArtPackage.this, "Loading cliparts please wait", Toast.LENGTH_SHORT).show();
				finish();
			}
		} else if(packagename.equals("mask")){
			// Example: packagename "mask" with getMask returning null sets mask true, the other
			// twelve flags false and maskRunned false, then starts the service, shows the toast
			// and closes.
			photo_url=ClipArtGS.getMask();
			clipart_dir=ClipArtGS.getMaskdir();
			if(photo_url!=null && clipart_dir!=null){
				adapter=new GeneralClipArtsAdapter(ClipArtPackage.this, photo_url, clipart_dir, packagename);
				frame_grid.setAdapter(adapter);
				photo_url=null;
				clipart_dir=null;
			}else{
				// run background service
				ClipArtService.servicepackagename=packagename;
				ClipArtService.general=false;
				ClipArtService.alienface=false;

				ClipArtService.ears=false;
				ClipArtService.hair=false;
				ClipArtService.mask=true;
				ClipArtService.halloween=false;

				ClipArtService.eyes=false;
				ClipArtService.mouth=false;
				ClipArtService.beard=false;
				ClipArtService.hat=false;
				ClipArtService.sunglasses=false;
				ClipArtService.all=false;
				ClipArtService.unknown=false;
				ClipArtService.maskRunned=false;
				
				Intent service = new Intent(ClipArtPackage.this, ClipArtService.class);
				startService(service);
				Toast.makeText(ClipArtPackage.this, "Loading cliparts please wait", Toast.LENGTH_SHORT).show();
				finish();
			}
		} else if(packagename.equals("halloween")){
			photo_url=ClipArtGS.getHalloween();
			clipart_dir=ClipArtGS.getHalloweendir();
			if(photo_url!=null && clipart_dir!=null){
				adapter=new GeneralClipArtsAdapter(ClipArtPackage.this, photo_url, clipart_dir, packagename);
				frame_grid.setAdapter(adapter);
				photo_url=null;
				clipart_dir=null;
			}else{
				// run background service
				ClipArtService.servicepackagename=packagename;
				ClipArtService.general=false;
				ClipArtService.alienface=false;

				ClipArtService.ears=false;
				ClipArtService.hair=false;
				ClipArtService.mask=false;
				ClipArtService.halloween=true;

				ClipArtService.eyes=false;
				ClipArtService.mouth=false;
				ClipArtService.beard=false;
				ClipArtService.hat=false;
				ClipArtService.sunglasses=false;
				ClipArtService.all=false;
				ClipArtService.unknown=false;
				ClipArtService.halloweenRunned=false;
				
				Intent service = new Intent(ClipArtPackage.this, ClipArtService.class);
				startService(service);
				Toast.makeText(ClipArtPackage.this, "Loading cliparts please wait", Toast.LENGTH_SHORT).show();
				finish();
			}
		} else if(packagename.equals("eyes")){
			photo_url=ClipArtGS.getEyes();
			clipart_dir=ClipArtGS.getEyesdir();
			if(photo_url!=null && clipart_dir!=null){
				adapter=new GeneralClipArtsAdapter(ClipArtPackage.this, photo_url, clipart_dir, packagename);
				frame_grid.setAdapter(adapter);
				photo_url=null;
				clipart_dir=null;
			}else{
				// run background service
				ClipArtService.servicepackagename=packagename;
				ClipArtService.general=false;
				ClipArtService.alienface=false;

				ClipArtService.ears=false;
				ClipArtService.hair=false;
				ClipArtService.mask=false;
				ClipArtService.halloween=false;

				ClipArtService.eyes=true;
				ClipArtService.mouth=false;
				ClipArtService.beard=false;
				ClipArtService.hat=false;
				ClipArtService.sunglasses=false;
				ClipArtService.all=false;
				ClipArtService.unknown=false;
				ClipArtService.eyesRunned=false;
				
				Intent service = new Intent(ClipArtPackage.this, ClipArtService.class);
				startService(service);
				Toast.makeText(ClipArtPackage.this, "Loading cliparts please wait", Toast.LENGTH_SHORT).show();
				finish();
			}
		} else if(packagename.equals("mouth")){
			photo_url=ClipArtGS.getMouth();
			clipart_dir=ClipArtGS.getMouthdir();
			if(photo_url!=null && clipart_dir!=null){
				adapter=new GeneralClipArtsAdapter(ClipArtPackage.this, photo_url, clipart_dir, packagename);
				frame_grid.setAdapter(adapter);
				photo_url=null;
				clipart_dir=null;
			}else{
				// run background service
				ClipArtService.servicepackagename=packagename;
				ClipArtService.general=false;
				ClipArtService.alienface=false;

				ClipArtService.ears=false;
				ClipArtService.hair=false;
				ClipArtService.mask=false;
				ClipArtService.halloween=false;

				ClipArtService.eyes=false;
				ClipArtService.mouth=true;
				ClipArtService.beard=false;
				ClipArtService.hat=false;
				ClipArtService.sunglasses=false;
				ClipArtService.all=false;
				ClipArtService.unknown=false;
				ClipArtService.mouthRunned=false;
				
				Intent service = new Intent(ClipArtPackage.this, ClipArtService.class);
				startService(service);
				Toast.makeText(ClipArtPackage.this, "Loading cliparts please wait", Toast.LENGTH_SHORT).show();
				finish();
			}
		}  else if(packagename.equals("beard")){
		photo_url=ClipArtGS.getBeard();
		clipart_dir=ClipArtGS.getBearddir();
		if(photo_url!=null && clipart_dir!=null){
			adapter=new GeneralClipArtsAdapter(ClipArtPackage.this, photo_url, clipart_dir, packagename);
			frame_grid.setAdapter(adapter);
			photo_url=null;
			clipart_dir=null;
		}else{
			// run background service
			ClipArtService.servicepackagename=packagename;
			ClipArtService.general=false;
			ClipArtService.alienface=false;

			ClipArtService.ears=false;
			ClipArtService.hair=false;
			ClipArtService.mask=false;
			ClipArtService.halloween=false;

			ClipArtService.eyes=false;
			ClipArtService.mouth=false;
			ClipArtService.beard=true;
			ClipArtService.hat=false;
			ClipArtService.sunglasses=false;
			ClipArtService.all=false;
			ClipArtService.unknown=false;
			ClipArtService.beardRunned=false;
			
			Intent service = new Intent(ClipArtPackage.this, ClipArtService.class);
			startService(service);
			Toast.makeText(ClipArtPackage.this, "Loading cliparts please wait", Toast.LENGTH_SHORT).show();
			finish();
		}
	}  else if(packagename.equals("hat")){
		photo_url=ClipArtGS.getHat();
		clipart_dir=ClipArtGS.getHatdir();
		if(photo_url!=null && clipart_dir!=null){
			adapter=new GeneralClipArtsAdapter(ClipArtPackage.this, photo_url, clipart_dir, packagename);
			frame_grid.setAdapter(adapter);
			photo_url=null;
			clipart_dir=null;
		}else{
			// run background service
			ClipArtService.servicepackagename=packagename;
			ClipArtService.general=false;
			ClipArtService.alienface=false;

			ClipArtService.ears=false;
			ClipArtService.hair=false;
			ClipArtService.mask=false;
			ClipArtService.halloween=false;

			ClipArtService.eyes=false;
			ClipArtService.mouth=false;
			ClipArtService.beard=false;
			ClipArtService.hat=true;
			ClipArtService.sunglasses=false;
			ClipArtService.all=false;
			ClipArtService.unknown=false;
			ClipArtService.hatRunned=false;
			
			Intent service = new Intent(ClipArtPackage.this, ClipArtService.class);
			startService(service);
			Toast.makeText(ClipArtPackage.this, "Loading cliparts please wait", Toast.LENGTH_SHORT).show();
			finish();
		}
	} else if(packagename.equals("sunglasses")){
		photo_url=ClipArtGS.getSunGlasses();
		clipart_dir=ClipArtGS.getSunGlassesdir();
		if(photo_url!=null && clipart_dir!=null){
			adapter=new GeneralClipArtsAdapter(ClipArtPackage.this, photo_url, clipart_dir, packagename);
			frame_grid.setAdapter(adapter);
			photo_url=null;
			clipart_dir=null;
		}else{
			// run background service
			ClipArtService.servicepackagename=packagename;
			ClipArtService.general=false;
			ClipArtService.alienface=false;

			ClipArtService.ears=false;
			ClipArtService.hair=false;
			ClipArtService.mask=false;
			ClipArtService.halloween=false;

			ClipArtService.eyes=false;
			ClipArtService.mouth=false;
			ClipArtService.beard=false;
			ClipArtService.hat=false;
			ClipArtService.sunglasses=true;
			ClipArtService.all=false;
			ClipArtService.unknown=false;
			ClipArtService.sunglassesRunned=false;
			
			Intent service = new Intent(ClipArtPackage.this, ClipArtService.class);
			startService(service);
			Toast.makeText(ClipArtPackage.this, "Loading cliparts please wait", Toast.LENGTH_SHORT).show();
			finish();
		}
	} else if(packagename.equals("all")){
		photo_url=ClipArtGS.getAll();
		clipart_dir=ClipArtGS.getAlldir();
		if(photo_url!=null && clipart_dir!=null){
			adapter=new GeneralClipArtsAdapter(ClipArtPackage.this, photo_url, clipart_dir, packagename);
			frame_grid.setAdapter(adapter);
			photo_url=null;
			clipart_dir=null;
		}else{
			// run background service
			ClipArtService.servicepackagename=packagename;
			ClipArtService.general=false;
			ClipArtService.alienface=false;

			ClipArtService.ears=false;
			ClipArtService.hair=false;
			ClipArtService.mask=false;
			ClipArtService.halloween=false;

			ClipArtService.eyes=false;
			ClipArtService.mouth=false;
			ClipArtService.beard=false;
			ClipArtService.hat=false;
			ClipArtService.sunglasses=false;
			ClipArtService.all=true;
			ClipArtService.unknown=false;
			
			ClipArtService.allRunned=false;
			
			Intent service = new Intent(ClipArtPackage.this, ClipArtService.class);
			startService(service);
			Toast.makeText(ClipArtPackage.this, "Loading cliparts please wait", Toast.LENGTH_SHORT).show();
			finish();
		}
	} else {
			photo_url=ClipArtGS.getUnknown();
			clipart_dir=ClipArtGS.getUnknowndir();
			if(photo_url!=null && clipart_dir!=null){
				adapter=new GeneralClipArtsAdapter(ClipArtPackage.this, photo_url, clipart_dir, packagename);
				frame_grid.setAdapter(adapter);
				photo_url=null;
				clipart_dir=null;
			}else{
				// run background service
				ClipArtService.servicepackagename=packagename;
				ClipArtService.general=false;
				ClipArtService.alienface=false;

				ClipArtService.ears=false;
				ClipArtService.hair=false;
				ClipArtService.mask=false;
				ClipArtService.halloween=false;

				ClipArtService.eyes=false;
				ClipArtService.mouth=false;
				ClipArtService.beard=false;
				ClipArtService.hat=false;
				ClipArtService.sunglasses=false;
				ClipArtService.all=false;
				ClipArtService.unknown=true;
				
				Intent service = new Intent(ClipArtPackage.this, ClipArtService.class);
				startService(service);
				Toast.makeText(ClipArtPackage.this, "Loading cliparts please wait", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
		}

	@Override
	public void onClick(View v) {
		// The check compares by reference against the stored back view.
		if(v==back){
			// finish only schedules the close, so the three lines after it still run in this call.
			finish();
			dynamicClipArts.finishact=false;
			photo_url=null;
			clipart_dir=null;
		}
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Static fields start out null in a new process, so storing the name here lets the null
		// check at the top of onCreate restore it when the system recreates this screen.
		outState.putString("packagename", packagename);
	}
}
