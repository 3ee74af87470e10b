/*
 * Lets the user pick a year from a spinner preset to one past the current year, then shows a timed
 * progress dialog before swapping in viewsanipeyarchiyear with that year. Go first checks that a
 * real year is chosen; if not, it raises an alert and stops. Otherwise the click resets the shared
 * counters progressBarStatus and fileSize and starts a worker thread that advances them through
 * doSomeTasks, posting each step back through progressBarHandler. The last post replaces frame3
 * and dismisses the dialog unless cancelling interrupted the worker. A text link opens
 * sanipalan17, and onKeyDown sends four keys to MainActivity.
 */
package galravel.com.sanipeyarchi;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.Date;

public class saniyear extends Fragment {
    
    View rootView;
    ProgressDialog progressBar;
    /**
     * Written by the worker and read inside the handler posts; reset to 0 on each Go before the
     * worker starts.
     */
    private int progressBarStatus = 0;
    /**
     * Created with no looper argument, so it posts to the thread that builds this fragment;
     * progress updates and the fragment switch run there.
     */
    private Handler progressBarHandler = new Handler();
    /**
     * Counter advanced by doSomeTasks that carries over between its calls, which is what makes the
     * first call return 10 and the second 100.
     */
    private long fileSize = 0; 										 	
    /**
     * Text of the chosen spinner item, set on the UI thread before the worker starts and read by
     * the worker for the next fragment's argument.
     */
    String yearsign = null;  							  
    private TextView palanlink;
    private Spinner sayear;
    private Button go;
    private AlertDialog.Builder alt_bld;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
       
        rootView = inflater.inflate(R.layout.saniyear, container,
                                false);
    	    	
    	sayear=rootView.findViewById(R.id.yearofsani);    
    	go=rootView.findViewById(R.id.go);
    	// One builder serves every alert; each failed Go sets its title, message and button again
    	// before creating a dialog from it.
    	alt_bld = new AlertDialog.Builder(getActivity());
    	palanlink = rootView.findViewById(R.id.palan17);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                 R.array.year_array, R.layout.spinneryear);
    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);    	
    	sayear.setAdapter(new NothingSelectedSpinnerAdapter(
                adapter,
               R.layout.spinneryear,getActivity()));
    	    	
    	Date d=new Date();    	
        // Date.getYear counts from 1900, so adding 1901 yields the year after the current one, and
        // that text is looked up in the year array.
        int now = d.getYear()+1901; 				
        String cyear=String.valueOf(now);        	
        // ArrayAdapter.getPosition returns -1 when the array holds no such string.
        int i=adapter.getPosition(cyear);      
        sayear.setSelection(i);  
    	    	
    	palanlink.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

                // CLEAR_TOP finishes any activities above an existing sanipalan17 in the task
                // instead of stacking a second copy.
                Intent inthome= new Intent(getActivity(),sanipalan17.class);
            	inthome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	startActivity(inthome);			
				
			}
		});
    	
    	
    	go.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Compared as text against the placeholder label; any other item counts as a valid
				// year.
				yearsign = sayear.getSelectedItem().toString();
				if (yearsign.equals("-- Select Year --")) {

					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage("Please Select Year")
							.setCancelable(false)
							.setPositiveButton("OK",							  
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											// The OK button only returns focus to the spinner; the
											// return below keeps the progress dialog and worker
											// from starting.
											sayear.requestFocus();
										}
									});

					AlertDialog alert = alt_bld.create();														 
					alert.setTitle("Alert Message");
					alert.setIcon(R.drawable.alert);								 
					alert.show();
					return;
				}
				
				progressBar = new ProgressDialog(v.getContext());
	  			progressBar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.progress));
	            progressBar.setCancelable(true);
	            progressBar.setMessage("Please Wait....");
	            progressBar.setTitle("Loading...");
	            progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	            progressBar.setProgress(0);
	            // Max 20 matches the worker's loop bound: status 10 fills half the bar, and 100
	            // lies past the maximum.
	            progressBar.setMax(20);
	            progressBar.show();		  
              // Without these resets a second Go would start with status 100, skip the progress
              // loop and go straight to the final sleep and switch, and the leftover fileSize
              // would make doSomeTasks return 100 at once.
              progressBarStatus = 0;		  
              fileSize = 0;
	        // Declared final so the cancel listener below can interrupt it.
	        final Thread worker = new Thread(new Runnable() {
	            public void run() {			  
	              // Unless the dialog is cancelled, runs twice per click: status goes 0, then 10,
	              // then 100. Each pass sleeps 1200 ms and one more sleep follows, about 3.6 s in
	              // total.
	              while (progressBarStatus < 20) {			  
	                progressBarStatus = doSomeTasks();        			  
	                try {
	                    Thread.sleep(1200);					
	                } catch (InterruptedException e) {				  
	                    return;
	                }			  
	                // The new value is applied to the dialog through the handler's thread, not
	                // from this worker.
	                progressBarHandler.post(new Runnable() {					
	                    public void run() {
	                    	progressBar.setProgress(progressBarStatus);
	                    }
	                });				
	              }
	              // Reached only after the loop ends, when status is 100.
	              if (progressBarStatus >= 20) {
	              
	            	  try {
	                 	 Thread.sleep(1200);
	            	 } catch (InterruptedException e) {
	                  return;
	                  }
					  // Built on the worker with the year under the key saniyear; only the
					  // transaction itself is posted.
					  Fragment newFragment = new viewsanipeyarchiyear();
					  Bundle args = new Bundle();           
					  args.putString("saniyear",yearsign);				
					  newFragment.setArguments(args);				
				// The switch runs on the handler's thread, and only while this picker is
				// attached: after a rotation it has no fragment manager. Allowing state loss, it
				// also lands while the app is away and shows on return.
				progressBarHandler.post(new Runnable() {
					public void run() {
						if (!isAdded()) {
							return;
						}
						FragmentTransaction transaction = getFragmentManager().beginTransaction();
						transaction.replace(R.id.frame3, newFragment);				
						transaction.commitAllowingStateLoss();
						progressBar.dismiss(); 
					}
				});
	              }
	            }
				  // Simulated work that drives the progress bar
				  public int doSomeTasks() {		      
				    // The first call counts from 0 up to 100000 and returns 10; the second resumes
				    // at 100000 and counts to 1000001 before returning 100.
				    while (fileSize <= 1000000) {			
					fileSize++;						
					if (fileSize == 100000) {		  
					  return 10;							
					} 					
				    }						
				    return 100;			  
				  }					
				});
			// Cancelling the dialog stops the worker at its next sleep, so no switch follows and a
			// new Go starts the only worker that uses the counters.
			progressBar.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					worker.interrupt();
				}
			});
			worker.start();

	              
	              
				
			}
		});
    	
        return rootView;
    }
 
   
    /**
     * Not a Fragment callback, so it runs only when something calls it. Settings, home, menu and
     * back each open MainActivity with CLEAR_TOP and report the key handled; any other key returns
     * false.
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
