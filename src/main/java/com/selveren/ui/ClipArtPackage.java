/*
 * Shows a grid of clip art for one category, chosen through the static packagename, or asks
 * ClipArtService to load that category when its data is not ready yet. onCreate reads packagename
 * and asks ClipArtGS for the category's item array and directory. If both are present, it passes
 * them to a GeneralClipArtsAdapter on the grid. If either is null, it writes the category into
 * ClipArtService's static fields, starts the service, shows a toast and closes itself, so the user
 * must open the screen again. packagename is saved in the instance state so a recreated screen can
 * find its category again.
 */
package com.selveren.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.sylalix.R;
import com.selveren.adapter.GeneralClipArtsAdapter;
import com.selveren.service.ClipArtService;
import com.selveren.support.ClipArtGS;

import java.io.File;

/**
 * Activity that is also the click listener for its own back button, so onClick tells presses apart
 * by comparing the clicked view with back.
 */
public class ClipArtPackage extends Activity implements android.view.View.OnClickListener {

	/**
	 * Category key that callers set before starting this activity. It is static, so it outlives
	 * each instance and keeps its last value until changed. The branches below match it exactly
	 * and case-sensitively, so "Hat" falls through to the final else branch.
	 */
	public static String packagename=null;
	private ImageView back;
	/**
	 * Item array for the current category as returned by ClipArtGS; it is held only until it is
	 * passed to the adapter and then cleared.
	 */
	private String[] photo_url;
	private GridView frame_grid;
	private GeneralClipArtsAdapter adapter;
	/**
	 * Directory for the current category from ClipArtGS, with the same short life as photo_url.
	 */
	private File clipart_dir;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be in place before the findViewById calls below, which would otherwise
		// return null.
		this.setContentView(R.layout.frame);
		// A screen that the system recreates takes the name back from its saved state.
		if(packagename==null&&savedInstanceState!=null)
			packagename=savedInstanceState.getString("packagename");
		back=(ImageView)findViewById(R.id.frame_back);
		// Registering this activity as the listener routes back presses to onClick.
		back.setOnClickListener(this);
		frame_grid=(GridView)findViewById(R.id.frame_gridview);
		// Twelve named keys each have their own branch, and every other value goes to the final
		// branch, which uses ClipArtGS's unknown data. All branches follow one pattern, so a new
		// category needs its own getter pair, its own ClipArtService flag and a matching false
		// assignment in every other branch.
		if(packagename.equals("general"))
		{
			photo_url=ClipArtGS.getGeneral();
			clipart_dir=ClipArtGS.getGeneralClipArtsDir();
			// The array and the directory are both needed; if either is null, the category counts
			// as not loaded and the service is asked to fetch it.
			if(photo_url==null || clipart_dir==null){
				// ClipArtService reads its target from static fields, not from Intent extras, so
				// all of these must be written before startService. Exactly one of the thirteen
				// category flags is set true and the other twelve false, so no flag stays true
				// from an earlier request.
				ClipArtService.servicepackagename=packagename;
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
				// The Intent carries no extras; the service gets what it needs from the statics
				// set just above.
				final Intent service= new Intent(this , ClipArtService.class);
				startService(service);
				Toast.makeText(this, "Loading cliparts please wait" ,Toast.LENGTH_SHORT).show();
				// The activity closes at once instead of waiting for the service, so nothing is
				// shown until the screen is opened again.
				finish();
			}
			else{
				// The adapter receives this activity as its context, plus the item array, the
				// directory and the category key.
				adapter=new GeneralClipArtsAdapter(this,photo_url,clipart_dir,packagename);
				frame_grid.setAdapter(adapter);
				// Clearing these fields drops only this activity's references; the adapter keeps
				// what it was given, so the grid still shows the items.
				photo_url=null;
				clipart_dir=null;
			}
		}
		else if(packagename.equals("alienface"))
		{			
			// Same pattern as the general branch, using ClipArtGS's alien getters.
			photo_url=ClipArtGS.getAlien();
			clipart_dir=ClipArtGS.getAliendir();
			if(photo_url==null || clipart_dir==null){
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
				// alienfaceRunned is reset to false along with the category flag before the
				// service starts; each named branch from here through all resets its own Runned
				// flag the same way.
				ClipArtService.alienfaceRunned=false;
				final Intent service= new Intent(this , ClipArtService.class);
				startService(service);
				Toast.makeText(this, "Loading cliparts please wait" ,Toast.LENGTH_SHORT).show();
				finish();
			}
			else{
				adapter=new GeneralClipArtsAdapter(this,photo_url,clipart_dir,packagename);
				frame_grid.setAdapter(adapter);
				photo_url=null;
				clipart_dir=null;
			}
			
		}
		else if(packagename.equals("ears"))
		{
			
			// Same pattern, with the ears getters, the ears flag and earsRunned.
			photo_url=ClipArtGS.getEars();
			clipart_dir=ClipArtGS.getEarsdir();
			if(photo_url==null || clipart_dir==null){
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
				final Intent service= new Intent(this , ClipArtService.class);
				startService(service);
				Toast.makeText(this, "Loading cliparts please wait" ,Toast.LENGTH_SHORT).show();
				finish();
			}
			else{
				adapter=new GeneralClipArtsAdapter(this,photo_url,clipart_dir,packagename);
				frame_grid.setAdapter(adapter);
				photo_url=null;
				clipart_dir=null;
			}
			
		}
		else if(packagename.equals("hair"))
		{
			
			// Same pattern for hair; the getters here are named getHairs and getHairsdir.
			photo_url=ClipArtGS.getHairs();
			clipart_dir=ClipArtGS.getHairsdir();
			if(photo_url==null || clipart_dir==null){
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
				final Intent service= new Intent(this , ClipArtService.class);
				startService(service);
				Toast.makeText(this, "Loading cliparts please wait" ,Toast.LENGTH_SHORT).show();
				finish();
			}
			else{
				adapter=new GeneralClipArtsAdapter(this,photo_url,clipart_dir,packagename);
				frame_grid.setAdapter(adapter);
				photo_url=null;
				clipart_dir=null;
			}
			
		}
		else if(packagename.equals("mask"))
		{
			
			// Same pattern, with the mask getters, the mask flag and maskRunned.
			photo_url=ClipArtGS.getMask();
			clipart_dir=ClipArtGS.getMaskdir();
			if(photo_url==null || clipart_dir==null){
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
				final Intent service= new Intent(this , ClipArtService.class);
				startService(service);
				Toast.makeText(this, "Loading cliparts please wait" ,Toast.LENGTH_SHORT).show();
				finish();
			}
			else{
				adapter=new GeneralClipArtsAdapter(this,photo_url,clipart_dir,packagename);
				frame_grid.setAdapter(adapter);
				photo_url=null;
				clipart_dir=null;
			}
			
		}
		else if(packagename.equals("halloween"))
		{
			
			// Same pattern for halloween.
			photo_url=ClipArtGS.getHalloween();
			clipart_dir=ClipArtGS.getHalloweendir();
			if(photo_url==null || clipart_dir==null){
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
				final Intent service= new Intent(this , ClipArtService.class);
				startService(service);
				Toast.makeText(this, "Loading cliparts please wait" ,Toast.LENGTH_SHORT).show();
				finish();
			}
			else{
				adapter=new GeneralClipArtsAdapter(this,photo_url,clipart_dir,packagename);
				frame_grid.setAdapter(adapter);
				photo_url=null;
				clipart_dir=null;
			}
			
		}
		else if(packagename.equals("eyes"))
		{
			
			// Same pattern for eyes.
			photo_url=ClipArtGS.getEyes();
			clipart_dir=ClipArtGS.getEyesdir();
			if(photo_url==null || clipart_dir==null){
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
				final Intent service= new Intent(this , ClipArtService.class);
				startService(service);
				Toast.makeText(this, "Loading cliparts please wait" ,Toast.LENGTH_SHORT).show();
				finish();
			}
			else{
				adapter=new GeneralClipArtsAdapter(this,photo_url,clipart_dir,packagename);
				frame_grid.setAdapter(adapter);
				photo_url=null;
				clipart_dir=null;
			}
			
		}
		else if(packagename.equals("mouth"))
		{
			
			// Same pattern for mouth.
			photo_url=ClipArtGS.getMouth();
			clipart_dir=ClipArtGS.getMouthdir();
			if(photo_url==null || clipart_dir==null){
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
				final Intent service= new Intent(this , ClipArtService.class);
				startService(service);
				Toast.makeText(this, "Loading cliparts please wait" ,Toast.LENGTH_SHORT).show();
				finish();
			}
			else{
				adapter=new GeneralClipArtsAdapter(this,photo_url,clipart_dir,packagename);
				frame_grid.setAdapter(adapter);
				photo_url=null;
				clipart_dir=null;
			}
		}
		else if(packagename.equals("beard"))
		{
			
			// Same pattern for beard.
			photo_url=ClipArtGS.getBeard();
			clipart_dir=ClipArtGS.getBearddir();
			if(photo_url==null || clipart_dir==null){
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
				final Intent service= new Intent(this , ClipArtService.class);
				startService(service);
				Toast.makeText(this, "Loading cliparts please wait" ,Toast.LENGTH_SHORT).show();
				finish();
			}
			else{
				adapter=new GeneralClipArtsAdapter(this,photo_url,clipart_dir,packagename);
				frame_grid.setAdapter(adapter);
				photo_url=null;
				clipart_dir=null;
			}
			
		}
		else if(packagename.equals("hat"))
		{
			
			// Same pattern for hat.
			photo_url=ClipArtGS.getHat();
			clipart_dir=ClipArtGS.getHatdir();
			if(photo_url==null || clipart_dir==null){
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
				final Intent service= new Intent(this , ClipArtService.class);
				startService(service);
				Toast.makeText(this, "Loading cliparts please wait" ,Toast.LENGTH_SHORT).show();
				finish();
			}
			else{
				adapter=new GeneralClipArtsAdapter(this,photo_url,clipart_dir,packagename);
				frame_grid.setAdapter(adapter);
				photo_url=null;
				clipart_dir=null;
			}
			
		}
		else if(packagename.equals("sunglasses"))
		{
			
			// Same pattern for sunglasses; the getters are getSunGlasses and getSunGlassesdir.
			photo_url=ClipArtGS.getSunGlasses();
			clipart_dir=ClipArtGS.getSunGlassesdir();
			if(photo_url==null || clipart_dir==null){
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
				final Intent service= new Intent(this , ClipArtService.class);
				startService(service);
				Toast.makeText(this, "Loading cliparts please wait" ,Toast.LENGTH_SHORT).show();
				finish();
			}
			else{
				adapter=new GeneralClipArtsAdapter(this,photo_url,clipart_dir,packagename);
				frame_grid.setAdapter(adapter);
				photo_url=null;
				clipart_dir=null;
			}
			
		}
		else if(packagename.equals("all"))
		{
			
			// The "all" key has its own getters and its own all flag in ClipArtService, like the
			// other named categories.
			photo_url=ClipArtGS.getAll();
			clipart_dir=ClipArtGS.getAlldir();
			if(photo_url==null || clipart_dir==null){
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
				final Intent service= new Intent(this , ClipArtService.class);
				startService(service);
				Toast.makeText(this, "Loading cliparts please wait" ,Toast.LENGTH_SHORT).show();
				finish();
			}
			else{
				adapter=new GeneralClipArtsAdapter(this,photo_url,clipart_dir,packagename);
				frame_grid.setAdapter(adapter);
				photo_url=null;
				clipart_dir=null;
			}
			
		}
		else 
		{
			
			// Fallback for any key that matched none of the twelve names, for example "Hat" or
			// "glasses". The raw key is still copied into servicepackagename below.
			photo_url=ClipArtGS.getUnknown();
			clipart_dir=ClipArtGS.getUnknowndir();
			if(photo_url==null || clipart_dir==null){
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
				// Only unknown is set true here, and this branch resets no Runned flag before the
				// service starts.
				ClipArtService.unknown=true;
				final Intent service= new Intent(this , ClipArtService.class);
				startService(service);
				Toast.makeText(this, "Loading cliparts please wait" ,Toast.LENGTH_SHORT).show();
				finish();
			}
			else{
				adapter=new GeneralClipArtsAdapter(this,photo_url,clipart_dir,packagename);
				frame_grid.setAdapter(adapter);
				photo_url=null;
				clipart_dir=null;
			}
			
			
		}
	}

	@Override
	public void onClick(View v) {
		// back is the only view this activity registers with itself, so clicks on any other view
		// do nothing.
		if(v==back)
		{
			// finish() only schedules the close; the lines after it still run in this call.
			finish();
			// The static dynamicClipArts.finishact flag is reset only when the user leaves through
			// back; a close from the loading path in onCreate leaves it unchanged.
			dynamicClipArts.finishact=false;
			photo_url=null;
			clipart_dir=null;
			
		}
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate; the "packagename" key must be the same on both
		// sides.
		outState.putString("packagename", packagename);
	}
}
