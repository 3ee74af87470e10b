/*
 * Shows the periods of Sani Peyarchi for one moon sign, passed in the argument sign, as an HTML
 * table in a WebView. onCreateView reads the argument, picks a font size from screen density and
 * user agent, queries the saniper table and builds the page as one string before loading it. Rows
 * come from columns 1 to 3 of each match, and an empty result gives a message instead of the
 * table. The back button puts moonsign in framesign on the back stack, and onKeyDown sends four
 * keys to MainActivity.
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

public class viewsanipeyarchi extends Fragment{
	
	/**
	 * HTML font size from 1 to 6, set once per view creation and used in the intro, the row cells
	 * and the empty-result message.
	 */
	int fsize=0;
	View rootView;
    Context context;
    String sign;
	String sanirashi=null;
	String saniyear=null;
	WebView content;
	/**
	 * DB and cursor are both opened and closed within onCreateView, so after it returns these
	 * fields hold closed objects.
	 */
	protected SQLiteDatabase DB;
	protected Cursor cursor;
	Button back;
	
	@Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
      
        rootView = inflater.inflate(R.layout.sign, container,
                                false);

        content = rootView.findViewById(R.id.content);        
        
        context = getActivity();

		// The fragment must be created with arguments holding sign; a missing bundle or key makes
		// a later line throw NullPointerException.
		Bundle bundle = getArguments();

		sign = bundle.getString("sign");
		
		back = rootView.findViewById(R.id.back);
		
		// Filled from the default display; only densityDpi is read below.
		DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics); 
		
		content.getSettings().setSupportZoom(true);
		content.getSettings().setBuiltInZoomControls(true);
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				// The moon sign picker gets an empty bundle, and addToBackStack(null) lets the
				// system back step return to this table.
				Fragment newFragment = new moonsign();
				Bundle args = new Bundle();
			
				newFragment.setArguments(args);
				FragmentTransaction transaction = getFragmentManager().beginTransaction();

				transaction.replace(R.id.framesign, newFragment);
				transaction.addToBackStack(null);

				transaction.commit();
			}
		});
		

         // A throwaway WebView is created only to read the default user agent; agents without
         // Mobile skip the density chain and get the fixed size 4.
         WebView wv = new WebView(context);
         String userAgent = wv.getSettings().getUserAgentString();	  

		    // Font size for the HTML content, chosen by screen density on mobile devices
		    if(userAgent.contains("Mobile"))
			{	
		    // Thresholds are tested in this order and the first match wins. For example, 320 dpi
		    // is above LOW (120), MEDIUM (160) and HIGH (240), so XHIGH (320) matches and gives 4.
		    // Anything above 640 falls to 3.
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
		String possanilike=null;
		String tit=null;
		// Only the first three characters are matched, at the start of possani. For example, "Taurus"
		// becomes the pattern "Tau%". A sign shorter than 3 characters throws
		// StringIndexOutOfBoundsException.
		possanilike=sign.substring(0, 3);		
				
		// The pattern is bound through ? so the sign text is not spliced into the SQL; SQLite LIKE
		// ignores ASCII case, so a stored value starting with tau also matches.
		cursor = DB.rawQuery("SELECT * FROM saniper WHERE possani like ? ", new String[] { possanilike+"%" });
		
		tit="in "+sign +" Moon Sign";			    
		String result="<p align=\"center\" style=\"font-family:Times New Roman, Times, serif; font-style:italic; color:#fec200;text-shadow:  5px 5px 29px #F7FF0F;\"><font size=\"5\"><b>Sani Peyarchi "+tit+"</b></font></p>";
		
		// moveToFirst is false on an empty result, which selects the no-records message; both
		// branches close the cursor before the database is closed.
		if (cursor.moveToFirst()) {

		   // The intro text uses the density size, while the header cells below keep a fixed size
		   // of 3.
		   result += "<p align='left' style='font-family:Geneva, Arial, Helvetica, sans-serif; color:#ebda99;margin-left:5px;margin-right:5px;' ><font  size=\""+fsize+"\" > This table lists the periods when Sani Peyarchi takes place in "+sign+" moon sign.</font></p>";		
		   
		   result += "<table align='center' width='100%' border='0'   cellpadding='0' cellspacing='0' style='font-family:Geneva, Arial, Helvetica, sans-serif; color:#ebda99;height:auto; border:2px solid #eed790;border-radius: 25px;' >"
					+ "<tr align='center' height='20'><td style='line-height:25px;border-right:1px solid #7a6338  ;border-bottom:2px solid #eed790 ;' align='center'><font color=\"#d2b06d\" size=\"3\" ><b>Date of Entry</b></font></td><td align='center' style='border-right:1px solid #7a6338 ;border-bottom:2px solid #eed790 ;'><font color=\"#d2b06d\" size=\"3\" ><b>Rashi</b></font></td><td align='center' style='border-bottom:2px solid #eed790 ;'><font color=\"#d2b06d\" size=\"3\" ><b>Position of Sani</b></font></td></tr>"; 
		   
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
		// The base URL lets relative image names resolve against the app's drawables, and the font
		// loads from assets; the transparent background lets the layout show through.
		content.loadDataWithBaseURL("file:///android_res/drawable/", "<html><style type=\"text/css\">@font-face {font-family: MyFont;src: url('file:///android_asset/fonts/SEGOEPR.TTF')}body {font-family: MyFont; text-align: justify;}</style></head><body>"	+ result +"</body></html>","text/html", "utf-8", null);	
        
        
        return rootView;
    }
	
	 /**
	  * Settings, home, menu and back each open MainActivity with CLEAR_TOP and count as handled;
	  * other keys return false so they are left unhandled.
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
