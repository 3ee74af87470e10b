/*
 * Shows, in a WebView, a table of Sani Peyarchi records whose entry date contains the year passed
 * in the fragment arguments under "saniyear". onCreateView reads that argument, picks an HTML font
 * size from the user agent and screen density, and queries the saniper table through
 * DatabaseHandler. It then builds one HTML string holding a heading and either a table with one
 * row per record or a no-records message, and loads it with a bundled font on a transparent
 * background. The back button swaps a saniyear fragment into the frameyear container, and
 * onKeyDown sends four keys to MainActivity.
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

public class viewsanipeyarchiyear extends Fragment
{
	/**
	 * HTML font size attribute for the intro text and data cells, set to 1 through 6 in
	 * onCreateView; the header cells keep a fixed size of 3.
	 */
	int fsize=0;
	View rootView;
	Context	context;
	
	WebView content;
	String saniyear=null;
	Button back;
	
	/**
	 * Both are opened in onCreateView; the cursor is closed on both result paths and the helper
	 * after that.
	 */
	protected Cursor cursor;
	protected SQLiteDatabase DB;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.signyear, container, false);
		
		content=rootView.findViewById(R.id.content2);
		
		context=this.getActivity();
		// Arguments must be set and carry "saniyear", since the value is read without a null check
		// and used in the query and the text.
		Bundle bundle = getArguments();
		saniyear = bundle.getString("saniyear");
		
		back=rootView.findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() 
    	{
    		public void onClick(View v)
    		{
    			// The new fragment gets an empty Bundle, so it receives no year.
    			Fragment newFragment=new saniyear();
    			Bundle args = new Bundle(); 
    			newFragment.setArguments(args);
    			FragmentTransaction transaction = getFragmentManager().beginTransaction();
    			transaction.replace(R.id.frameyear, newFragment);
    			// Adding to the back stack lets system back return to this table after the swap.
    			transaction.addToBackStack(null);
    			transaction.commit();
    			
    		}
    	});
		
		
		// Density from these metrics selects fsize below.
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		content.getSettings().setSupportZoom(true);content.getSettings().setBuiltInZoomControls(true);
		   
		   // A separate WebView is built only to read the default user agent string; "Mobile" in
		   // it picks the phone branch, and any other device gets size 4.
		   String userAgent=new WebView(context).getSettings().getUserAgentString();
		   
           // Font size for the HTML table, chosen from the device type and screen density
           if(userAgent.contains("Mobile"))
           { 
        		   // Example: densityDpi 320 equals DENSITY_XHIGH, passes the first three tests as
        		   // greater, and stops here at fsize 4; a density above DENSITY_XXXHIGH falls
        		   // through to 3.
        		   if(metrics.densityDpi <= DisplayMetrics.DENSITY_LOW)
                   {
                         fsize=1;
                   }
                   else if(metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM)
                   {
                         fsize=2;
                   }
                   else if(metrics.densityDpi <= DisplayMetrics.DENSITY_HIGH)
                   {
                         fsize =3 ;
                   }
                   else if(metrics.densityDpi <= DisplayMetrics.DENSITY_XHIGH)
                   {
                         fsize=4;
                   }
                   else if(metrics.densityDpi <= DisplayMetrics.DENSITY_XXHIGH)
                   {
                         fsize=5;
                   }
                   else if(metrics.densityDpi <= DisplayMetrics.DENSITY_XXXHIGH)
                   {
                         fsize=6;
                   }
                   else
                   {
                         fsize=3;
                   }
            }
            else
            {
                   fsize=4;
            }
           DatabaseHandler db = new DatabaseHandler(context);
			DB = db.getWritableDatabase();
		String tit=null;
			
				// The year is wrapped in % wildcards, so LIKE matches any entrydt that contains
				// the year text anywhere, not only at a fixed position.
				cursor = DB.rawQuery("SELECT * FROM saniper"
						+" WHERE entrydt"
						+" like ? ", new String[] { "%"+saniyear+"%" });
				tit="for Year "+saniyear;
			
			String result="<p align=\"center\" style=\"font-family:Times New Roman, Times, serif; font-style:italic; color:#fec200;"
					+ "text-shadow:  5px 5px 29px #F7FF0F;\"><font size=\"5\"><b>Sani Peyarchi " +
				
				tit+ "</b></font></p>";
        // moveToFirst returns false when no row matched, which leads to the no-records message in
        // place of the table.
        if(cursor.moveToFirst())
    	{
        	
        	result=result+"<p align='left' style='font-family:Geneva, Arial, Helvetica, sans-serif; color:#ebda99;margin-left:5px;margin-right:5px;' ><font  size=\""+fsize+"\" > This table gives the details"
        			+ " of Sani Peyarchi for year "+saniyear
        			+". </font></p>";
        		result=result+"<table align='center' width='100%' border='0'   cellpadding='0' cellspacing='0'"
        			+ " style='font-family:Geneva, Arial, Helvetica, sans-serif; color:#ebda99;height:auto; border:2px solid #eed790;border-radius: 25px;' >";
		result=result+"<tr align='center' height='25'>";
		result=result+"<td style='line-height:25px;border-right:1px solid #7a6338  ;border-bottom:2px solid #eed790 ;' align='center'><font color=\"#d2b06d\" size=\"3\" ><b>Date of Entry</b></font></td>";
		result=result+"<td align='center' style='border-right:1px solid #7a6338 ;border-bottom:2px solid #eed790 ;'><font color=\"#d2b06d\" size=\"3\" ><b>Rashi</b></font></td>";
		result=result+"<td align='center' style='border-bottom:2px solid #eed790 ;'><font color=\"#d2b06d\" size=\"3\" ><b>Position of Sani</b></font></td>";
		result=result+"</tr>";
    		do
    		{
	       		 // Column 0 is skipped; columns 1, 2 and 3 fill the Date of Entry, Rashi and
	       		 // Position of Sani cells in header order.
	       		 String dt=cursor.getString(1);
	             String rasi=cursor.getString(2);
		     String gra=cursor.getString(3);
		     result=result+"<tr>";
		     result=result+"<td align='center' style='line-height:20px;border-right:1px solid #7a6338  ;border-bottom:1px solid #7a6338 ;'><font  size=\""+fsize+"\" >";
		     result=result+dt+"</font></td>";
		     result=result+"<td align='center' style='line-height:20px;border-right:1px solid #7a6338 ;border-bottom:1px solid #7a6338  ;'><font  size=\""+fsize+"\" >";
		     result=result+rasi+"</font></td>";
		     result=result+"<td align='center' style='line-height:20px;border-bottom:1px solid #7a6338 ;'><font  size=\""+fsize+"\" >";
		     result=result+gra+"</font></td>";
		     result=result+"</tr>";
				
			} while(cursor.moveToNext());
			cursor.close();
		}
		else
		{
			// The heading is still shown above this message, since result already holds it.
			result=result+"<center><font color=\"#ebe1b2\" size=\""+fsize+"\" ><b>No Records Found.........................!<br>Please Rephrase Your Search Criteria.</b></font></center>";
			cursor.close();	
		}
        
       
 		// Closing the helper comes after the cursor has been closed in whichever branch ran.
 		db.close();
 		content.setBackgroundColor(Color.TRANSPARENT);
 		// Relative resource names in the HTML resolve under the app's drawable resources, and the
 		// @font-face rule loads the font from the assets folder for the body text.
 		content.loadDataWithBaseURL("file:///android_res/drawable/", 
			    "<html><style type=\"text/css\">@font-face {font-family: MyFont;src:" +
			    " url('file:///android_asset/fonts/SEGOEPR.TTF')}body {font-family: MyFont;" +
			    " text-align: justify;}</style></head><body>"
	              + result
			    + "</body></html>", "text/html", "utf-8", null);
		
		return rootView;
	}
	
	/**
	 * Settings, Home, Menu and Back each start MainActivity with FLAG_ACTIVITY_CLEAR_TOP and
	 * return true to mark the key as handled; every other key returns false.
	 */
	public boolean onKeyDown(int keycode, KeyEvent event)
	{
		if (keycode == KeyEvent.KEYCODE_SETTINGS) {
			Intent int_home1 = new Intent(getActivity(), MainActivity.class);
			int_home1.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(int_home1);
			return true;
		}
		if (keycode == KeyEvent.KEYCODE_HOME) {
			Intent int_home1 = new Intent(getActivity(), MainActivity.class);
			int_home1.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(int_home1);
			return true;
		}
		if (keycode == KeyEvent.KEYCODE_MENU) {
			Intent int_home1 = new Intent(getActivity(), MainActivity.class);
			int_home1.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(int_home1);
			return true;
		}
		if (keycode == KeyEvent.KEYCODE_BACK) {
			Intent int_home1 = new Intent(getActivity(), MainActivity.class);
			int_home1.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(int_home1);
			return true;
		}

		return false;
	}

}
