/*
 * Shows the periods of Sani Peyarchi for one rashi, passed in the argument sanirashi, as an HTML
 * table in a WebView. It mirrors the moon-sign view but matches the rashi column by substring
 * anywhere rather than by a three-letter prefix, and its back button restores rasi in framerasi.
 * onCreateView builds the page once: font size from density, then the query, then rows or an empty
 * message, then the load. onKeyDown sends four keys to MainActivity.
 */
package galravel.com.sanipeyarchi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class viewsanipeyarchirashi extends Fragment{	
	/**
	 * HTML font size from 1 to 6 chosen below, used in the intro, the row cells and the
	 * empty-result message.
	 */
	int fsize=0;
	View rootView;
    Context context;    
	String sanirashi=null;
	WebView content;
	protected SQLiteDatabase DB;
	protected Cursor cursor;
	Button back;
	
	@Override
    public View onCreateView(LayoutInflater inflater,                    ViewGroup container, Bundle savedInstanceState) {
 
        rootView = inflater.inflate(R.layout.signrasi, container,                                false);
        content = rootView.findViewById(R.id.content1);              
        context = getActivity();
		Bundle bundle = getArguments();
		// A missing bundle throws here; a missing key gives null, which string concatenation turns
		// into the pattern %null% and the title "in null Rashi".
		sanirashi = bundle.getString("sanirashi");	
		back = rootView.findViewById(R.id.back);               
		back.setOnClickListener(new View.OnClickListener() {         			
			@Override
			public void onClick(View v) {	
				// The rashi picker gets an empty bundle, and addToBackStack(null) lets the system
				// back step return to this table.
				Fragment newFragment = new rasi();
				Bundle args = new Bundle();
				newFragment.setArguments(args);
				FragmentTransaction transaction = getFragmentManager().beginTransaction();

				transaction.replace(R.id.framerasi, newFragment);
				transaction.addToBackStack(null);

				transaction.commit();
			}
		});
		
		DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics); 
		
		content.getSettings().setSupportZoom(true);
		content.getSettings().setBuiltInZoomControls(true);
		 // Built only to read the default user agent; agents without Mobile get the fixed size 4.
		 WebView wv = new WebView(context);
         String userAgent = wv.getSettings().getUserAgentString();	  

		    // Font size for the HTML content, chosen by screen density on mobile devices
		    if(userAgent.contains("Mobile"))
			{	
		    // First match wins: 480 dpi passes LOW, MEDIUM, HIGH and XHIGH, matches XXHIGH and
		    // gives 5, while 640 dpi matches XXXHIGH and gives 6.
		    if (metrics.densityDpi <= DisplayMetrics.DENSITY_LOW) {
				fsize=1;		
				
			}
			else if (metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
				fsize=2;			
			}
			else if (metrics.densityDpi <= DisplayMetrics.DENSITY_HIGH) {	
			fsize=3;			
			}
			else if (metrics.densityDpi <= DisplayMetrics.DENSITY_XHIGH) {	
			fsize=4;			
			}
			else if (metrics.densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
			fsize=5;			
			}
			else if (metrics.densityDpi <= DisplayMetrics.DENSITY_XXXHIGH) {	
			fsize=6;			
			}
			else{			
			fsize=3;	
			}		
			
			}
			else
			{ fsize=4;}
		// Opened here and closed after the cursor near the end of the method.
		DB = new DatabaseHandler(context).getWritableDatabase();		
		String tit=null;			
		// % on both sides matches the argument anywhere in rashi, ignoring ASCII case; for example
		// Mesha matches any value containing mesha.
		cursor = DB.rawQuery("SELECT * FROM saniper WHERE rashi like ?", new String[] { "%"+sanirashi+"%" });		
		tit="in "+sanirashi+ " Rashi";	    
		String result="<p align=\"center\" style=\"font-family:Times New Roman, Times, serif; font-style:italic; color:#fec200;text-shadow:  5px 5px 29px #F7FF0F;\"><font size=\"5\"><b>Sani Peyarchi "+tit+"</b></font></p>";		
		// An empty result makes moveToFirst false and selects the no-records message; both
		// branches close the cursor before the database.
		if (cursor.moveToFirst()) {			
		   result += "<p align='left' style='font-family:Geneva, Arial, Helvetica, sans-serif; color:#ebda99;margin-left:5px;margin-right:5px;' ><font  size=\""+fsize+"\" > This table gives details as to when Sani Peyarchi takes place in your "+sanirashi+ " rashi.</font></p>";		   
		  
		   result += "<table align='center' width='100%' border='0'   cellpadding='0' cellspacing='0' style='font-family:Geneva, Arial, Helvetica, sans-serif; color:#ebda99;height:auto; border:2px solid #eed790;border-radius: 25px;' ><tr align='center' height='25'><td style='line-height:25px;border-right:1px solid #7a6338  ;border-bottom:2px solid #eed790 ;' align='center'><font color=\"#d2b06d\" size=\"3\" ><b>Date of Entry</b></font></td><td align='center' style='border-right:1px solid #7a6338 ;border-bottom:2px solid #eed790 ;'><font color=\"#d2b06d\" size=\"3\" ><b>Rashi</b></font></td><td align='center' style='border-bottom:2px solid #eed790 ;'><font color=\"#d2b06d\" size=\"3\" ><b>Position of Sani</b></font></td></tr>"; 
		   
			do {
				
				// SELECT * returns columns in table order; column 0 is skipped, and columns 1, 2
				// and 3 fill the date, rashi and position cells.
				String dt = cursor.getString(1);
				String rasi = cursor.getString(2);
				String gra = cursor.getString(3);
				
				result +="<tr><td align='center' style='line-height:20px;border-right:1px solid #7a6338  ;border-bottom:1px solid #7a6338 ;'><font  size=\""+fsize+"\" >"+dt+"</font></td><td align='center' style='line-height:20px;border-right:1px solid #7a6338 ;border-bottom:1px solid #7a6338  ;'><font  size=\""+fsize+"\" >"+rasi+"</font></td><td align='center' style='line-height:20px;border-bottom:1px solid #7a6338 ;'><font  size=\""+fsize+"\" >"+ gra +"</font></td></tr>";
	   						
			} while (cursor.moveToNext());	
			 cursor.close();
	   	
		} else {			
			result += "<center><font color=\"#ebe1b2\" size=\""+fsize+"\" ><b>No Records Found.........................!<br>Please Rephrase Your Search Criteria.</b></font></center>";
		    cursor.close();
		}
			
		DB.close();
		content.setBackgroundColor(Color.TRANSPARENT);
		// </table> is appended after result in both branches, so it also follows the empty
		// message; the base URL resolves relative images against the app's drawables.
		content.loadDataWithBaseURL("file:///android_res/drawable/", "<html><style type=\"text/css\">@font-face {font-family: MyFont;src: url('file:///android_asset/fonts/SEGOEPR.TTF')}body {font-family: MyFont; text-align: justify;}</style></head><body>"	+ result +"</table></body></html>","text/html", "utf-8", null);        
        return rootView;
    }
	 
	/**
	 * Settings, home, menu and back each open MainActivity with CLEAR_TOP and count as handled;
	 * any other key returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	        
	    	if (keyCode == KeyEvent.KEYCODE_SETTINGS) { 			
	            Intent inthome= new Intent(getActivity(),MainActivity.class);
	        	inthome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		startActivity(inthome);				
	    		return true;
	        } 
	    	else if(keyCode==KeyEvent.KEYCODE_HOME)
	        {
	    		Intent inthome= new Intent(getActivity(),MainActivity.class);
	        	inthome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		startActivity(inthome);
	    		return true;
	        }
	    	else if(keyCode == KeyEvent.KEYCODE_MENU)
	        {
	    		Intent inthome= new Intent(getActivity(),MainActivity.class);
	        	inthome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		startActivity(inthome);		
	    		return true;
	        }	    	
	    	else if (keyCode == KeyEvent.KEYCODE_BACK) { 			
	            Intent inthome= new Intent(getActivity(),MainActivity.class);
	        	inthome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		startActivity(inthome);				
	    		return true;
	        } 	    	
	    	else
	    	{
	    		return false;
	    	}
	      }
}
