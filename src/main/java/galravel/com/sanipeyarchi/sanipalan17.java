/*
 * Shows one screen of Saturn-transit predictions for the twelve signs. The text is HTML in a
 * transparent WebView, placed inside a scroll view over a background image, and the whole view
 * tree is built in code in onCreate. The only field read after setup is fsize: onCreate picks it
 * from the user agent and screen density before building the HTML, then writes it into every body
 * and heading size attribute. The options menu links to other screens, opens store-link dialogs,
 * asks before leaving the app, or shares a text message. Back simply finishes this activity.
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

/**
 * Activity whose page content is fixed at creation; nothing on the page changes after onCreate
 * returns, except zoom and scroll done by the user.
 */
public class sanipalan17 extends AppCompatActivity {

	/**
	 * Alias for this activity.
	 */
	final Context context = this;
	int fsize;

	/**
	 * Builds the header, works out fsize, composes the HTML and assembles the views, in that
	 * order. setContentView comes last, once the tree is complete. The NewApi suppression covers
	 * calls that are guarded here by SDK_INT checks.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// The thread policy flags disk reads, disk writes and network use on this thread, but
		// penaltyLog only writes a log entry. Work such as loading drawables below is reported and
		// not stopped. It is set before super.onCreate so the policy is in force for everything
		// that follows on this thread.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
		.detectDiskReads().detectDiskWrites().detectNetwork()
		.penaltyLog().build());
	
		// The superclass must finish its own setup before getSupportActionBar is used on the next
		// lines.
		super.onCreate(savedInstanceState);
		// Stays null until the full page is built further down; nothing reads it before then.
		String text = null;
		// getSupportActionBar returns null when the theme provides no action bar. The null check
		// then skips all header setup, and the page still loads.
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			// setDisplayOptions with one argument replaces the whole option mask with the flags
			// given here: home, title and custom view.
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
					| ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_CUSTOM);
			// The title is passed through Html.fromHtml so the font tag becomes styled text, which
			// draws the title in white instead of the theme's title colour.
			actionBar.setTitle(Html.fromHtml("<font color=\"#ffffff\" size=\"3\">Sani Peyarchi</font>"));
			// setHomeButtonEnabled is only called on API 14 and later; older devices skip it and
			// keep the default home button state.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			actionBar.setHomeButtonEnabled(true);	
			}
			
			actionBar.show();
			
		}
		// Fills metrics from the default display. Only densityDpi is read, to choose fsize below.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// This WebView is built only to read its default user agent string. It is never added
			// to a layout. The page itself is shown by a second WebView created further down.
			WebView web = new WebView(context);
			// The page font size depends on whether the agent contains the token "Mobile". If it
			// does, the density ladder below chooses the size. If it does not, the ladder is
			// skipped and fsize is 4 whatever the density.
			String userAgent = web.getSettings().getUserAgentString();
			// font size for the page is picked from the screen density
			if (userAgent.contains("Mobile"))
			{
			  //it's a mobile device
				if (metrics.densityDpi <= DisplayMetrics.DENSITY_LOW)
					{
					// Branches are tested top to bottom and the first match wins: 120 dpi gives 1,
					// 160 gives 2, 240 gives 3, 320 gives 4, 480 gives 5, 640 gives 6, and anything
					// above 640 falls back to 3.
					fsize=1;	
					}
				else if (metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM)
					{
					fsize=2;	
					}	
				else if (metrics.densityDpi <= DisplayMetrics.DENSITY_HIGH)
				{
					fsize=3;	
				}
				else if (metrics.densityDpi <= DisplayMetrics.DENSITY_XHIGH)
				{
					fsize=4;
				}
				
				else if (metrics.densityDpi <= DisplayMetrics.DENSITY_XXHIGH)
				{
					fsize=5;
				}
				else if (metrics.densityDpi <= DisplayMetrics.DENSITY_XXXHIGH)
				{
					fsize=6;
				}
				
				else {
					fsize=3;
				}
			}	
				else fsize=4;
			// Wrap-content width and match-parent height. These params are applied when the scroll
			// view is added to rl near the end of onCreate.
			RelativeLayout.LayoutParams rview = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// A ScrollView accepts only one direct child, so the WebView goes into this vertical
		// LinearLayout and the layout goes into the scroll view.
		ScrollView home_scroll= new ScrollView(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Top gravity keeps the WebView pinned to the top of the column when its content is
		// shorter than the screen.
		layout.setGravity(Gravity.TOP);

		// Root view for the activity. Its background image stays visible because the WebView over
		// it is made transparent.
		RelativeLayout rl = new RelativeLayout(this);
		// setBackground exists only from API 16 (JELLY_BEAN). Older devices take the
		// setBackgroundDrawable branch, so the same image is set on every version.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
			{
			rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.sanihome));
			}
		else rl.setBackground(getResources().getDrawable(R.drawable.sanihome));
	
		
		// The WebView that actually shows the predictions. Its settings are changed before any
		// content is loaded.
		WebView content = new WebView(this);
		content.getSettings().setSupportZoom( true );
		// Built-in zoom controls, together with setSupportZoom above, let the reader pinch or tap
		// to enlarge text beyond the fsize chosen for the device.
		content.getSettings().setBuiltInZoomControls(true);
		
		// The page is a single HTML string. The head declares an @font-face from the app's assets
		// and makes body text justified. The top heading always uses size 5. Each sign name and
		// the shared body text use fsize, so with a Mobile agent at 320 dpi every size attribute
		// becomes "4". One outer font tag opened near the top and closed at the end wraps all
		// twelve sign sections, and each section is separated by double line breaks.
		text = "<html><head>"
				+ "<style type=\"text/css\">"
				+ "@font-face {font-family: MyFont;src: url('file:///android_asset/fonts/ARIAL.TTF')}body {font-family: MyFont; text-align: justify;}"
				+ "</style></head>"
				+ "<body><p align=\"center\" style=\"font-family:Times New Roman, Times, serif; font-style:italic; color:#fec200;"
				+ "text-shadow:  5px 5px 29px #F7FF0F;\"><font size=\"5\"><b> Effects of Saturn transit - Sani Peyarchi Palangal (2017-2020) </b></font></p>"
				+ "<p align=\"justify\"><font color=\"#ebda99\" size=\"" + fsize + "\" >"
				+ "<font color=\"#fec200\" size=\"" + fsize + "\" ><b>Mesha</b></font><br /><br />"
				+ "   Saturn or Sani transits to the 9th house for Aries people this year. The 9th house rules religion, foreign travel and luck in general. This Saturn transit would bring about average results for Aries natives.  "
				+ "Some Aries may feel delays and hindrances in their works. There would be a slow but steady progress in your life during this period. Foreign travel likely for some of you guys. Career and finances improve well but not phenomenal. "
				
				+ "<br><br>This Saturn transit extends from 2017 to 2020. From 2018 Aries natives would benefit much from the transit. Then there would be accumulation of wealth and money. Speculative deals and gambling however would bring losses in this time, hence beware.  "
				+ "Gains from father or legacy is on the cards. Aries people would also see better career performance during this Saturn transit period.<br /><br />"
				
				
				+ "<font color=\"#fec200\" size=\"" + fsize + "\" ><b>Rishabha</b> </font><br /><br />"
				+" During the transit of Saturn or Sani into the house of Sagittarius, it moves to the 8th house for Taurus natives. The 8th house is not generally a favorable station for the planets. This would not be a good placement for Taurus people.  "
				+"Saturn in the 8th house would bring about unexpected and unexplained expenditure  for the natives. Also the conjugal and love life of the natives would suffer a lot during this transit.  Law suits appear from nowhere. Also hidden agendas"
				+" might mar goodness in your personal life.  Be safe from frauds and cheating around. "
				+ "<br><br> However the second half of 2017 would bring about some betterment for Taurus natives. Spiritual pursuits and social works would give you the much needed relief in life.  Though career performance would be good , health would be a major deterrent for your growth in general during this transit of Saturn. Sudden health issues might come in, hence be alert and take care of your physical and mental self. <br /><br />"
				
				
				+"<font color=\"#fec200\" size=\"" + fsize + "\" ><b>Mithuna</b></font><br /><br />"
				+" Saturn would be transiting the 7th house of the Gemini or Mithuna Rasi natives during 2017 to 2020.  This would prove goodness for the natives in general.  "
				+"Marriage and love would be fruitful during this transit period. Those particularly into business would be able to reap good gains from the same. Gemini people into services would also be able to prove their mettle in this time, though those into business would have an average performance. "
				+"<br><br> Family life would bring about joy and happiness to the natives. Long pending foreign trips might materialize for some of you guys.  Natives would get the good support of parents and siblings during this Saturn transit. However be cautious about health issues for parents and related medical expenditure. <br /><br />"
				
				
						+" <font color=\"#fec200\" size=\"" + fsize + "\" ><b>Kataka</b> </font> <br /><br />"
				+"For Cancer people, Saturn or Sani would be moving through the 6th house during the transit in 2017.  The 6th house rules over diseases, loans and enemies in life. "
				+"Hence this transit would bring about health and financial issues to the fore, however you would be able to keep this under check. Natives likely to suffer from nervous issues, and are advised to take some mental works or meditation to relieve the same.  "
				+"Finances would be satisfactory and under check when Saturn transits. <br><br>"
				
				+" For those Cancer guys who are willing to put in hard work, the financial and professional benefits would be good. Those into social and charity works would be able to get recognition in society.  Despite Saturn in Sagittarius, their 6th house, Cancer natives would stay clear from loans, losses and frauds for the period ahead. <br /><br />"
				
				
				+" <font color=\"#fec200\" size=\"" + fsize + "\" ><b>Simha</b></font> <br /><br />"
				+"During its transit in 2017, Saturn or Sani would be transiting the 5th house for Leo natives.  The 5th house rules over children, their activities and academic prospects of the native. "
				+"This Saturn transit forebodes birth of children in the family for Leo guys. Also many of you would be able to be successful in your educational pursuits. <br><br> If you are into research works then this would be your peak period.  As the 5th house rules over love as well , Leo natives would be able to find the love of their life and enjoy conjugal bliss in this time period.  Saturn together with Jupiter would confer marital happiness and financial security for the Leo folks during this transit period of Saturn <br /><br />"
				
				
				+" <font color=\"#fec200\" size=\"" + fsize + "\" ><b>Kanni</b></font>  <br /><br />"
				+" For Virgo natives, Saturn or Sani would be transiting their 4th house during year 2017. The 4th house rules over family and domestic welfare. This Saturn transit is not much favorable for the home affairs for Virgo guys. It would result in loss of peace at home, arguments and fights. But then property deals would materialize during the period. <br><br>"
				+" There would be also some gains for Virgo natives during this Saturn transit. Career pursuits would be fruitful and you stand to get an upper hand over your enemies and troubles in life during the transit period.  But then professional commitments would come in the way of your personal life and happiness. Children would be a great source of joy and happiness for Virgo guys as Saturn transits their 4th house of Sagittarius. <br /><br />"
				
				
				+"  <font color=\"#fec200\" size=\"" + fsize + "\" ><b>Tula </b></font> <br /><br />"
				+" Saturn or Sani transits the house of Sagittarius in 2017 which is the 3rd house for Libra natives. The 3rd house denotes communications, and siblings and the relationship with them. "
				+"Hence this transit of Saturn would bring about a sense of confidence in your life thus boosting your communication skills. Name, fame and power is promised for you in your professional field.  You stand to get the good connections of authorities and elders in society."
				+"But then this transit is likely to affect the relationship with siblings. It is likely to bring about some misunderstandings and troubles with them. Libra guys get to earn much wealth, vehicles and landed property during  this transit period however. "
				+"There is the likelihood of births in the family in this time as Saturn would be aspecting their 5th house. Also long distance travel on the cards for some Libra period. "
				+"Natives would be able to work hard in this time and this would bring about a sudden stroke of luck and fortune for many of you Libras.<br /><br />"

				
				
				+" <font color=\"#fec200\" size=\"" + fsize + "\" ><b>Vrischkha</b> </font><br /><br />"
				+" Saturn would be transiting the 2nd house for Scorpio natives during year 2017. The 2nd house rules over finances, wealth and family life in general. "
				+"This would bring about some troubles and misunderstandings in your family life. Keep a control over what you say and do as this would bring about serious repercussion in your personal life in this time.  The finances of Scorpio guys would be quite average as Saturn transits your 2nd house. <br><br>"
				+" Avoid real estate deals for the period as also any sort of speculation or gambling. This forebodes losses for the native. Long distant travels are to be avoided and health should be given top priority in life.  Any high-value purchases are to be avoided as trouble lurks around for Scorpio guys as Saturn transits your 2nd house of Sagittarius. <br /><br />"
				
				
				+"  <font color=\"#fec200\" size=\"" + fsize + "\" ><b>Dhanus </b></font><br /><br />"
				+" For Sagittarius natives, Saturn would be transiting their home turf during year 2017.  This transit likely to cause frustration, laziness and harsh decisions by the Sagittarius natives. Domestic peace and welfare would suffer a lot and your ego is likely to be bruised as well in this time period. Many Sagittarius people would become a bit stubborn and fear would engulf them. <br><br>"
				+" But then this transit would bring about betterment in the life of your siblings. Career performance would be good and the single ones are likely to get married as Saturn or Sani transits their natal house. There would be overall expansion in your professional and personal life.  But then this comes at the cost of hard work and commitment on your part, Sag. <br /><br />"
				
				
				+"  <font color=\"#fec200\" size=\"" + fsize + "\" ><b>Makara </b></font><br /><br />"
				+" During 2017, Saturn or Sani would be transiting the 12th house of Capricorn natives.  The 12th house denotes expenditure, accidents and peace of mind in life. Saturn's transit over your 12th house would bring you unexpected expenditure from all quarters. Accidents are probable during travel and you are likely to experience unhappiness  and loss of joy during this transit period.<br><br> Spiritual pursuits would give you peace and goodness in life if you are whole-heartedly into it.  Income flow would be hindered and some natives would encounter occasional health issues. Do stay away from speculative deals and other sorts of investments as it is likely to burn your fingers. Also this transit would be against your travel plans, especially foreign trips and ventures are to be avoided for this period. <br /><br />"
				
				
				+"  <font color=\"#fec200\" size=\"" + fsize + "\" ><b>Kumbha</b></font> <br /><br />"
				+"During its transit in 2017, Saturn or Sani would be traversing the 11th house for Aquarius or Kumbha Rasi natives. The 11th house rules over gains, wealth due for the native. This indicates that Aquarius people would enjoy wealth, gains and many sources of income in this period.  Your career performance would be good and you would earn and name and fame as Saturn transits your 11th house.<br><br>"
				+" Foreign collaborations would be particularly rewarding and bring lots of gains in life. Real estate deals would turn out fruitful for the period. Unexpected income flow is probable for some Aquarius guys. As the 11th house denotes friendship, you stand to make new friends in life and gain benefits through them. Children would be a source of joy and happiness to those blessed with children. <br /><br />"
				
				
				+"  <font color=\"#fec200\" size=\"" + fsize + "\" ><b>Meena </b></font><br /><br />"
				+"For Pisces natives, Saturn or Sani would be transiting the 10th house of Sagittarius as it moves through the zodiac sky. The 10th house stands for the career prospects of the native. This indicates that Pisces people would find good gains in their career field. There would be more stability in your professional life.  Property would fetch you much prosperity in this time period. The seeds you sow in this period would yield fruits in the coming years. Hence give in all your might. <br><br>"
				+" This Saturn transit would help you to consolidate your professional standing. However hard work and commitment would be asked from your side. Major responsibilities would come for your shoulders in this time. Foreign travel on the cards for some lucky Pisces. Your spiritual life would get a new revamp and mental peace and harmony would be achieved in life.  The position of Saturn with the present position of Jupiter proves highly fortunate for you Pisceans. Marriage and love relationships however needs to be handled with care as trouble lurks around here in this area. <br /><br />"
						+" </font>"
				+"</p>"
				+ " </body></html>";
		
		
		// The transparent background lets the image on rl show through behind the text. Without it
		// the WebView would paint over the image.
		content.setBackgroundColor(Color.TRANSPARENT);
		
		// Loads the HTML as UTF-8 text. The base URL points at the app's drawable resources, so
		// any relative resource reference in the page resolves there. The history URL is null.
		content.loadDataWithBaseURL("file:///android_res/drawable/", text, "text/html","utf-8",null);
		// Nesting order is WebView inside the LinearLayout, inside the ScrollView, inside rl. Each
		// step relies on the one before, and the finished tree is handed to setContentView last.
		layout.addView(content);
		home_scroll.addView(layout);
		rl.addView(home_scroll,rview);
		setContentView(rl);
		
	}
	
	 /**
	  * Inflates the shared menu resource. The icon_rasi item is then made visible here whatever
	  * state the resource gives it. The menu is shown only if the superclass call below returns
	  * true.
	  */
	 @Override
	   public boolean onCreateOptionsMenu(Menu menu) {
	      // Inflate the menu; this adds items to the action bar if it is present.
	      MenuInflater inflater = getMenuInflater();
	      // Must run before findItem on the next line; otherwise the lookup would find no
	      // icon_rasi item to show.
	      inflater.inflate(R.menu.main, menu);
	      menu.findItem(R.id.icon_rasi).setVisible(true);
			return super.onCreateOptionsMenu(menu);
	   }
	 
	 /**
	  * Compares the selected item's id against each known id in turn, and only the first matching
	  * branch runs. Whichever branch runs, the method returns true, so the superclass never
	  * handles the item, even when no branch matches.
	  */
	 @SuppressLint("NewApi")
		public boolean onOptionsItemSelected(MenuItem item)
			{

			     // android.R.id.home is the action bar's up or home button. CLEAR_TOP means that
			     // if MainActivity is already in the task, every activity above it, including this
			     // one, is removed rather than a second copy being stacked on top.
			     if (item.getItemId() == android.R.id.home)
			     {
			    	Intent int_home = new Intent(this, MainActivity.class);
					int_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(int_home);
			     }
			    
			     else if (item.getItemId() == R.id.icon_rasi)
			     {
			    	// The rasi icon leads to the same place as the home button, with the same
			    	// flag.
			    	Intent int_home = new Intent(this,MainActivity.class);
						int_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(int_home);
			     }
			     else if (item.getItemId() == R.id.sani)
			     {
			    	// Opens sanicontent. With CLEAR_TOP, an existing sanicontent lower in the task
			    	// is brought back with everything above it removed.
			    	Intent int_home = new Intent(this,sanicontent.class);
					int_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(int_home);
			     }
			   
			     else if (item.getItemId() == R.id.palan) 
			    	 
			    	 { 
			    	 // A cancellable spinner dialog is shown before the next screen opens. Back or
			    	 // an outside tap can close it early.
			    	 final ProgressDialog progressDoalog = new ProgressDialog(this);
									    	  progressDoalog.setProgressDrawable(getResources().getDrawable(R.drawable.progress));
										
									   	      progressDoalog.setMessage("Please Wait....");
									   	      progressDoalog.setTitle("Loading...");
									   	      
												progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
												progressDoalog.setCancelable(true);
												progressDoalog.show();

									   	  // The new screen is started from a separate thread. Any
									   	  // exception from startActivity is caught and ignored, so
									   	  // the dismiss call after the try is still reached
									   	  // whether or not the start succeeds.
									   	  new Thread() {
												public void run() {
										    		try{
										    			Intent int_home = new Intent(sanipalan17.this,sanipalan.class);
														int_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
														startActivity(int_home);
										    		}
										    		
										    		catch( Exception e ){}
										    		progressDoalog.dismiss();
										    	  }	
			    	 }.start();
			     }
			     else if (item.getItemId() == R.id.palangal17) 
					 
				 
				 { 
				 // Same spinner-then-start pattern as the palan item, but with a different target
				 // screen.
				 final ProgressDialog progressDoalog = new ProgressDialog(this);
										    	  progressDoalog.setProgressDrawable(getResources().getDrawable(R.drawable.progress));
											
										   	      progressDoalog.setMessage("Please Wait....");
										   	      progressDoalog.setTitle("Loading...");
										   	      
													progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
													progressDoalog.setCancelable(true);
													progressDoalog.show();

										   	  new Thread() {
													public void run() {
											    		try{
											    			// The target here is this same class. With
											    			// CLEAR_TOP, the running copy and anything above it
											    			// are cleared, and the page is opened again with the
											    			// same fixed content.
											    			Intent int_home = new Intent(sanipalan17.this,sanipalan17.class);
															int_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
															startActivity(int_home);
											    		}
											    		
											    		catch( Exception e ){}
											    		progressDoalog.dismiss();
											    	  }	
				    	 }.start();
				     }
			     else if (item.getItemId() == R.id.guru) 
					 
				 
				 { 
			    	 // Dialog describing a related app. Because it is not cancelable, back and
			    	 // outside taps do nothing, and one of its three buttons has to be pressed.
			    	 AlertDialog.Builder alt_compat = new AlertDialog.Builder(this);

						String desc="App to find out when Guru Peyarchi or Jupiter transit takes place.";   
						alt_compat.setTitle("Guru Peyarchi");
						alt_compat.setMessage(desc);

				
						alt_compat.setCancelable(false)
						.setPositiveButton("Later",
								new DialogInterface.OnClickListener() {
									// Later and Never/Already behave the same way: both just
									// cancel the dialog, and neither stores the choice. The dialog
									// will appear again the next time this item is picked.
									public void onClick(DialogInterface dialog, int id) {
										dialog.cancel();
									}
								})

							.setNegativeButton("Never/Already",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											dialog.cancel();

										}
									})
									
								.setNeutralButton("Open", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int id) {
										// A market: URI is handed to whatever app handles that
										// scheme. The try block turns a missing handler into a
										// no-op instead of an uncaught ActivityNotFoundException.
										Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=astrologer.example.gurupeyarchi"));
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
			     else if (item.getItemId() == R.id.rahu) 
				 
				 
				 { 
			    	 // Same three-button pattern as the guru item, pointing at a different store
			    	 // listing.
			    	 AlertDialog.Builder alt_compat = new AlertDialog.Builder(this);

						String desc="App to find out when Rahu-Ketu Peyarchi transit takes place.";   
						alt_compat.setTitle("Rahu-Ketu Peyarchi");
						alt_compat.setMessage(desc);

			
						alt_compat.setCancelable(false)
						.setPositiveButton("Later",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										dialog.cancel();
									}
								})

							.setNegativeButton("Never/Already",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											dialog.cancel();

										}
									})
									
								.setNeutralButton("Open", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int id) {
								
										// Built the same way as the guru link. Only the package id
										// in the URI differs.
										Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=astrologer.example.rahuketupeyarchi"));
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
			     else if (item.getItemId() == R.id.icon_exit)
			     {
			    	 // Exit confirmation. With setCancelable(false), only Yes or No can close it.
			    	 AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setMessage("Are you sure you want to leave this App.")
							   .setCancelable(false)
						       .setPositiveButton("Yes", new DialogInterface.OnClickListener()
						       {
						           public void onClick(DialogInterface dialog, int id) {
						           	
									// Yes starts the home screen through ACTION_MAIN with
									// CATEGORY_HOME. NEW_TASK is set so the launcher opens in its
									// own task. This activity is not finished and stays in its
									// task in the background.
									Intent intent = new Intent(Intent.ACTION_MAIN);
									intent.addCategory(Intent.CATEGORY_HOME);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);

							              }
						           })
						           .setNegativeButton("No", new DialogInterface.OnClickListener() {
						           public void onClick(DialogInterface dialog, int id) {
						                dialog.cancel();
						           }
						       });
							// The title and icon are set on the built dialog rather than on the
							// builder. Both still apply because show is called afterwards.
							AlertDialog alert = builder.create();
							alert.setTitle("Close App.");       
							alert.setIcon(R.drawable.alert); 				 
						alert.show();
			     }
				 				
			     else if (item.getItemId() == R.id.share)
			     {
			    	 // Plain-text share intent carrying a subject and a message body. Whichever
			    	 // app the user picks decides how the two extras are used.
			    	 Intent emailIntent = new Intent(Intent.ACTION_SEND);
						emailIntent.setType("text/plain");
						emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Sani Peyarchi by astrologer.example");
						emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi,I would like to suggest, this Sani Peyarchi App to you. Click this link to download app "
								+ "http://short.example/sani\n\n Regards");
					
					// createChooser shows the app picker every time, even if the user has set a
					// default handler for plain-text sends.
					startActivity(Intent.createChooser(emailIntent, "Share using"));
			    	 
			     }
			     // Reached after every branch, including when the id matched nothing, so every
			     // selection counts as consumed.
			     return true;

			}
	 
/**
 * Back finishes only this activity. No intent is started, and the user returns to whatever is
 * below it in the task.
 */
@Override
public void onBackPressed() {
	finish();
	}
}
