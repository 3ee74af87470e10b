/*
 * Shows one screen of fixed, styled HTML text in a zoomable WebView, with the text size picked
 * from the device's user agent and screen density. onCreate measures the display and chooses
 * fsize, then builds the HTML with fsize inserted. It nests the WebView inside a LinearLayout, a
 * ScrollView and a RelativeLayout that has a drawable background. The options menu that
 * onCreateOptionsMenu inflates is handled by onOptionsItemSelected, which opens other activities,
 * shows dialogs that offer store pages, confirms leaving to the home screen, or starts a
 * plain-text share chooser.
 */
package galravel.com.sanipeyarchi;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class sanipalan extends AppCompatActivity {
/**
 * Holds the activity itself so that code needing a Context can use this field; onCreate passes it
 * to the throwaway WebView used only to read the user agent.
 */
final Context context = this;
/**
 * HTML font size (the 1–7 scale of the font tag's size attribute) for the body text. onCreate
 * always sets it before building the page string, and only that string reads it.
 */
int fsize;
@SuppressLint("NewApi")
@Override
public void onCreate(Bundle savedInstanceState) {
	
	// Installs a thread policy that flags disk reads, disk writes and network use on this thread
	// and only logs each hit. It is set before super.onCreate, so work done during the rest of
	// creation is already watched.
	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
	.detectDiskReads()
	.detectDiskWrites()
	.detectNetwork()
	.penaltyLog()
	.build();
	StrictMode.setThreadPolicy(policy);
	super.onCreate(savedInstanceState);
	ActionBar actionBar;
	
	// The support action bar can be null, for example under a theme without one, so every title
	// and home-button setting is guarded and skipped in that case.
	actionBar = getSupportActionBar();
	if (actionBar != null) {
	actionBar.setDisplayHomeAsUpEnabled(true);
	actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
	| ActionBar.DISPLAY_SHOW_TITLE
	| ActionBar.DISPLAY_SHOW_CUSTOM);
	// The title is passed as HTML so the font tag can colour it white; Html.fromHtml turns the
	// markup into styled text for the bar.
	actionBar.setTitle(Html.fromHtml("<font color=\"#ffffff\" size=\"3\">Sani Peyarchi</font>"));
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		actionBar.setHomeButtonEnabled(true);
	}
	actionBar.show();
	}
	// Fills metrics from the default display; only densityDpi is read, to choose fsize below.
	DisplayMetrics metrics = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(metrics);
	// This WebView is built only to read the default user agent string and is never shown. A user
	// agent containing "Mobile" takes the density-based branch; any other user agent gets the
	// fixed size 4.
	WebView web = new WebView(context);
	String uastring = web.getSettings().getUserAgentString();
	// HTML font size chosen by screen density on phones
	if(uastring.contains("Mobile")){

	// Each test is "at most" the next density bucket, so a value between two buckets takes the
	// larger bucket's size. For example, densityDpi 320 fails the 120, 160 and 240 tests, passes
	// the 320 (XHIGH) test and gives fsize 4. A value of 400 lands at the 480 test and gives 5.
	if(metrics.densityDpi <= DisplayMetrics.DENSITY_LOW){
		fsize = 1;
	}
	else if(metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM){
		fsize = 2;
	}
	else if(metrics.densityDpi <= DisplayMetrics.DENSITY_HIGH){
		fsize = 3;
	}
	else if(metrics.densityDpi <= DisplayMetrics.DENSITY_XHIGH){
		fsize = 4;
	}
	else if(metrics.densityDpi <= DisplayMetrics.DENSITY_XXHIGH){
		fsize = 5;
	}
	else if(metrics.densityDpi <= DisplayMetrics.DENSITY_XXXHIGH){
		fsize = 6;
	}
	else{
	// Reached only when densityDpi is above XXXHIGH (640). The size then drops back to 3 instead
	// of rising past 6.
	fsize = 3;
	}
	}
	else{
		fsize = 4;
	}
	// Wrap-content width and full-parent height; used only when the ScrollView is added to r_home.
	RelativeLayout.LayoutParams rview = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
	RelativeLayout r_home = new RelativeLayout(this);
	// setBackground exists only from Jelly Bean (API 16), so older devices use the deprecated
	// setBackgroundDrawable with the same drawable.
	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
	r_home.setBackgroundDrawable(getResources().getDrawable(R.drawable.sanihome));
	} else {
	r_home.setBackground(getResources().getDrawable(R.drawable.sanihome));
	}
	ScrollView home_scroll = new ScrollView(this);
	LinearLayout home_layout = new LinearLayout(this);
	home_layout.setOrientation(LinearLayout.VERTICAL);
	home_layout.setGravity(Gravity.TOP);
	final String text;
	// Zoom is enabled with built-in controls, so readers can enlarge the text beyond the chosen
	// fsize with a pinch.
	WebView content = new WebView(this);
	content.getSettings().setSupportZoom(true);
	content.getSettings().setBuiltInZoomControls(true);
	

	text = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url('file:///android_asset/fonts/ARIAL.TTF')}body {font-family: MyFont; text-align: justify;}</style></head><body><p align=\"center\" style=\"font-family:Times New Roman, Times, serif; font-style:italic; color:#fec200;text-shadow:  5px 5px 29px #F7FF0F;\"><font size=\"5\"><b>Sani Peyarchi Palangal (2014 - 2017)</b></font></p><p align=\"justify\"><font color=\"#ebda99\" size=\"" +fsize+ "\" ><font color=\"#fec200\" size=\"" +fsize+ "\" ><b>Mesha</b></font><br /><br />Sani or Saturn till now residing in your 7th house moves to the 8th. You are entering the period of Ashtama Sani now. This implies that troubles that have been haunting you till now would get till worse. For the first six months of this period, there would be problems galore. From July 2015, Jupiter or Guru might bring in some relief due to its transit. There would not be any goodness in life. Avoid dealing with important financial moves. You are advised to be prepared, for the worst is yet to come.<br /><br />" +
	"<font color=\"#fec200\" size=\"" +fsize+"\" ><b>Rishabha</b> </font><br /><br />Saturn or Sani would be moving to your 7th house from the 6th. You would be witnessing Kandaka Sani with this placement. Hence expect bad news in the health and financial fronts. Add to this the malefic effects of Jupiter which would bring bad impacts in your life for the next 1 to 2 years. Around August 2016, things would turn a little favorable for you due to the transit of Jupiter. In general the bad effects of Saturn shall hold sway till the end of this transit.<br /><br /><font color=\"#fec200\" size=\"" +fsize+ "\" ><b>Mithuna</b></font><br /><br />For Mithuna Rasi natives, Sani or Saturn moves from the 5th to the 6th house. Till now Saturn was not in a good position for you. But now this transit shall bring good luck and fortune for you. Guru or Jupiter is in your 2nd house and this would also bring some beneficial yogas in your life. You would be able to erase enemies from your life. Also there would success in your endeavours and overall happiness and prosperity in life.<br /><br /> <font color=\"#fec200\" size=\""+fsize+"\" ><b>Kataka</b> </font><br /><br />Sani or Saturn which was in the 4th house now moves to the 5th house for Kataka Rasi natives now. The Ardhastama Sani period which was running for you till now gets over. Hence there would be goodness in your life. There would be betterment in your professional and financial fields. However there would be some troubles in the family front resulting in emotional worries and anxieties in life. But then Jupiter shall make sure that things would be good for you in this period.<br /><br /> " +
	" <font color=\"#fec200\" size=\""+fsize+"\" ><b>Simha</b></font><br /><br />For Simha Rasi natives, Sani moves from the 3rd to the 4th house in the natal chart. You are entering the Aradhastama Sani period and hence there would be some malefic effects on your life. Saturn as well as Guru or Jupiter would not bestow any goodness in your life. The first two year period of this transit would be very bad for you. As time progresses things would turn from bad to worse. Make sure that you stick to your position come what may and face life boldly.<br /><br /> " +
	" <font color=\"#fec200\" size=\""+fsize+"\" ><b>Kanni</b></font> <br /><br />Sani moves from the 2nd to the 3rd house for Kanni Rasi natives now. You would have completed your Sade Sani period and hence the coming period would be good for you. There would be major growth in your career field. Also you would be able to wipe out all the losses incurred in the previous period and start your financial journey up. Around July, 2015 Saturn and Jupiter would be well-placed for you when things really get brightened up. In general this Saturn transit holds good promises for you.<br /><br /> " +
	" <font color=\"#fec200\" size=\"" +fsize+ "\" ><b>Tula </b></font><br /><br />For Tula Rasi natives, Sani or Saturn moves from the Ascendant house or the first house to the 2nd house. You would be in the last part of Sade Sani having come from Janma Sani period. This is a major relief for you. Hence life would be better for you in the coming years. Career and financial problems disappear, health improves and family ties also get strengthened. The best times would be around mid 2015 to mid 2016 when Jupiter transits. Overall this Sani peyarchi holds goodness for you.<br /><br /> " +
	" <font color=\"#fec200\" size=\""+fsize+"\" ><b>Vrischkha</b> </font><br /><br />Sani moves from your 12th house to the first house or the Ascendant. This means that you would enter Janma Sani period. Hence you are predicted with much problems in life. There would not be any goodness from Saturn in this time. However Guru or Jupiter might give some temporary relief till July 2015. Then things would turn much worse. Not a favorable transit period for Vrischikha Rasi natives.<br /><br /> " +
	" <font color=\"#fec200\" size=\""+fsize+"\" ><b>Dhanus </b></font><br /><br />For Dhanus Rasi natives, Saturn moves from the 11th to the 12th house during this peyarchi. This indicates the start of your Sade Sani period. Hence the next 7 1/2 years period would be very bad for you. When the transit of Guru or Jupiter takes place, you might expect some minor relief. Also your planetary placements and the transits of Rahu and Ketu might help to little extent.In general this is a bad period for you where you would experience pressure from all quarters of life.<br /><br /> " +
	" <font color=\"#fec200\" size=\"" +fsize+ "\" ><b>Makara </b></font><br /><br />Sani or Saturn moves from the 10th to the 11th house during this transit. Till now Saturn was in a very bad position for you. The last 10 year period would have been the worst for you. Now Saturn enters into your 11th house of gains and prosperity. This would bless you with abundant financial resources. Also there would be goodness in your career, health and family life. In general a great period awaits Makara Rasi natives.<br /><br /> " +
	" <font color=\"#fec200\" size=\"" +fsize+ "\" ><b>Kumbha</b></font> <br /><br />For Kumbha Rasi natives, Sani moves from the 9th house to the 10th house of the natal chart. This is not a good transit and hence there would be adversity in your life. Also Guru or Jupiter is badly placed. Hence the combined malefic effects of Saturn and Jupiter would play bad games in your life. After July 2015, the transit of Jupiter might bring in some temporary relief. You are advised to stay away from any major financial deals as you might land in troubles and losses.<br /><br /> " +
	" <font color=\"#fec200\" size=\"" +fsize+ "\" ><b>Meena </b></font><br /><br />Sani moves from the 8th to the 9th house during this transit for Meena Rasi natives. You have finished your Ashthama Sani period. Hence the troubles you have experienced till now shall vanish into thin year. Also Jupiter is well-placed for you. Hence there would be much goodness in your life. There would be good health, family issues get sorted out and overall a good period waits you. There would be favorable changes in your professional field as well. In general this Sani peyarchi shall bring major changes in the positive side for all Meena Rasi natives.<br /><br />" +
	" </font></p> </body></html>";
	// A transparent WebView lets r_home's drawable background show through behind the text.
	content.setBackgroundColor(Color.TRANSPARENT);
	// The android_res drawable path is the base for any relative URLs in the page. Content and
	// encoding are given as text/html and utf-8, and the history URL is null.
	content.loadDataWithBaseURL("file:///android_res/drawable/",text, "text/html", "utf-8", null);
	// Nesting order: the WebView goes inside the vertical LinearLayout, that layout inside the
	// ScrollView, and the ScrollView inside r_home, which becomes the content view.
	home_layout.addView(content);
	home_scroll.addView(home_layout);
	r_home.addView(home_scroll, rview);
	setContentView(r_home);
}
@Override
public boolean onCreateOptionsMenu(Menu menu1) {

	MenuInflater inflater = getMenuInflater();
	
	// Fills the menu from R.menu.main, then forces the icon_rasi item visible whatever its XML
	// state. findItem returns null if the menu has no such id, which would make the next call
	// throw.
	inflater.inflate(R.menu.main, menu1);
	MenuItem item = menu1.findItem(R.id.icon_rasi);
	item.setVisible(true);
	return super.onCreateOptionsMenu(menu1);
}
@SuppressLint("NewApi")
public boolean onOptionsItemSelected(MenuItem item) {
	// Dispatches on the selected item's id; each branch starts an activity, shows a dialog or
	// starts a share chooser. The method returns true for every item, including ids no branch
	// matches, so the selection always counts as handled.
	if ((item.getItemId() == android.R.id.home)) {
	// FLAG_ACTIVITY_CLEAR_TOP makes an existing MainActivity in the task come to the front with
	// the activities above it closed, instead of a new copy being stacked.
	Intent int_home = new Intent(this, MainActivity.class);
	int_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	startActivity(int_home);
	}
	
	else if(item.getItemId()== R.id.icon_rasi){
		Intent int_home = new Intent(this, MainActivity.class);
		int_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(int_home);
	}
	else if(item.getItemId()== R.id.sani){
		
		Intent int_home = new Intent(this, sanicontent.class);
		int_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(int_home);
	}
	else if(item.getItemId()== R.id.palangal17){
		// Shows a cancelable spinner dialog, then starts a plain Thread that launches sanipalan17.
		// Any exception from startActivity is swallowed, so the dismiss after the try still runs
		// and the dialog does not stay up.
		final ProgressDialog progressDoalog;
		progressDoalog = new ProgressDialog(sanipalan.this);
		progressDoalog.setProgressDrawable((getResources().getDrawable(R.drawable.progress)));
		progressDoalog.setMessage("Please Wait....");
		progressDoalog.setTitle("Loading...");
		progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDoalog.setCancelable(true); 
		progressDoalog.show();
		Thread menu = new Thread()
		{
			@Override
			public void run() {
			    try {
				Intent int_home = new Intent(sanipalan.this, sanipalan17.class);
				int_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(int_home);
			    } catch (Exception e) {
		
			    }
			    progressDoalog.dismiss();
			}
		};
		
		menu.start();
	}
	else if(item.getItemId()== R.id.palan){
		// Same spinner-and-thread pattern as the branch above, but the target is this same
		// activity class. With CLEAR_TOP the current screen is started again.
		final ProgressDialog progressDoalog;
		progressDoalog = new ProgressDialog(sanipalan.this);
		progressDoalog.setProgressDrawable((getResources().getDrawable(R.drawable.progress)));
		progressDoalog.setMessage("Please Wait....");
		progressDoalog.setTitle("Loading...");
		progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDoalog.setCancelable(true);
		progressDoalog.show();
		Thread menu = new Thread()
		{
			@Override
			public void run() {
			    try {
				Intent int_home = new Intent(sanipalan.this, sanipalan.class);
				int_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(int_home);
			    } catch (Exception e) {
		
			    }
			    progressDoalog.dismiss();
			}
		};
		
		menu.start();
	}
	else if(item.getItemId()== R.id.guru){
		// The dialog cannot be dismissed by back or an outside touch, so one of the three buttons
		// must be pressed. Later and Never/Already both just cancel it; only Open does anything
		// more.
		AlertDialog.Builder alt_compat = new AlertDialog.Builder(this);
		String desc ="App to find out when Guru Peyarchi or Jupiter transit takes place.";
		alt_compat.setTitle("Guru Peyarchi");
		alt_compat.setMessage(desc);
		alt_compat.setCancelable(false)
		.setPositiveButton("Later",
		new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		
		}
		})
		.setNegativeButton("Never/Already", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		}
		
		}).setNeutralButton("Open", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Opens the store listing through a market: URI. If no installed app handles that
				// scheme, startActivity throws ActivityNotFoundException, which is caught.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=galravel.com.gurupeyarchi"));
				try {
					startActivity(browserIntent);
				} catch (ActivityNotFoundException e) {
					// With no app for market: links, Open only closes the dialog.
				}
				
			}
		});
		AlertDialog alert = alt_compat.create();
		alert.show();
	}
	else if(item.getItemId()== R.id.rahu){
		// Same three-button store prompt as the Guru branch; only the title, message and package
		// id in the market URI differ.
		AlertDialog.Builder alt_compat = new AlertDialog.Builder(this);
		String desc ="App to find out when Rahu-Ketu Peyarchi transit takes place.";
		alt_compat.setTitle("Rahu-Ketu Peyarchi");
		alt_compat.setMessage(desc);
		alt_compat.setCancelable(false)
		.setPositiveButton("Later",
		new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		
		}
		})
		.setNegativeButton("Never/Already", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		}
		
		}).setNeutralButton("Open", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=galravel.com.rahuketupeyarchi"));
				try {
					startActivity(browserIntent);
				} catch (ActivityNotFoundException e) {
					// With no app for market: links, Open only closes the dialog.
				}
				
			}
		});
		AlertDialog alert = alt_compat.create();
		alert.show();
	}
	else if(item.getItemId()== R.id.icon_exit){
		// A non-cancelable confirmation before leaving. Yes starts the launcher with a HOME intent
		// and does not call finish, so this activity stays in its task in the background; No only
		// closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(
		this);
		builder.setMessage("Are you sure you want to leave this App.")
		.setCancelable(false)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		public void onClick(
		DialogInterface dialog, int id) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		// FLAG_ACTIVITY_NEW_TASK puts the launcher in its own task rather than stacking it on this
		// app's task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		
		}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
		public void onClick(
		DialogInterface dialog, int id) {
		
		dialog.cancel();
		}
		});
		AlertDialog alert1 = builder.create();
		alert1.setTitle("Close App.");
		alert1.setIcon(R.drawable.alert);
		alert1.show();
	}
	else if(item.getItemId()== R.id.share){
		// Builds a text/plain ACTION_SEND with a subject and body. createChooser makes the user
		// pick the target app each time, with "Share using" as the chooser title.
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
		                 "Sani Peyarchi by horoscope-site.example");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
		        "Hi,I would like to suggest, this Sani Peyarchi App to you. Click this link to download app http://short-link.example/app\n\n Regards");
		startActivity(Intent.createChooser(emailIntent, "Share using"));
	}
	return true;
}
@Override
public void onBackPressed() {
// Back closes this activity directly with finish, which is also what the default back handling
// does for an activity.
finish();
}

}
