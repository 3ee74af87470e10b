/*
 * Lets the user pick a rashi and, after a timed progress dialog, replaces the content of frame2
 * with a result fragment that receives the choice. onCreateView fills the spinner and wires the Go
 * button and a link to another activity. Go shows a dialog and starts a worker thread that shares
 * progressBarStatus and fileSize with doSomeTasks, sleeping between steps and posting every UI
 * change through progressBarHandler. The counters are reset on each Go, before the worker starts,
 * so each run walks the same two steps. Hardware keys are routed to MainActivity by a separate
 * handler.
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

public class rasi extends Fragment {
    View rootView;
    ProgressDialog progressBar;
    /**
     * Step value written by the worker; its loop stops once this reaches 20, the dialog's max.
     */
    private int progressBarStatus = 0;
    /**
     * The no-argument constructor ties it to the looper of the thread constructing the fragment;
     * all dialog and fragment changes from the worker are posted here.
     */
    private Handler progressBarHandler = new Handler();
    /**
     * Carries over between doSomeTasks calls, reaching 100000 after the first call of a run and
     * 1000001 after the second.
     */
    private long fileSize = 0;
    /**
     * Spinner text taken on Go and handed to the result fragment under the key sanirashi.
     */
    String rashisign=null;
    private TextView palanlink;
    private Spinner rasispinner;
    private Button go;
    /**
     * One builder serves every alert; its title, message and OK button are set again each time the
     * alert is needed.
     */
    private AlertDialog.Builder alt_bld;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.rootView = inflater.inflate(R.layout.rashi, container, false);

        rasispinner = this.rootView.findViewById(R.id.rashisign);
        go = this.rootView.findViewById(R.id.go);
        palanlink = this.rootView.findViewById(R.id.palan17);
        alt_bld = new AlertDialog.Builder(getActivity());
        // Items come from rasi_array and use the spinnerrasi row layout, which the wrapping
        // adapter also receives.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.rasi_array,R.layout.spinnerrasi);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        rasispinner.setAdapter(new NothingSelectedSpinnerAdapter(adapter,
                R.layout.spinnerrasi,getActivity()));
        palanlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With CLEAR_TOP, an existing sanipalan17 in the task is brought forward and the
                // activities above it are closed.
                Intent int_home1 = new Intent(getActivity(), sanipalan17.class);
                int_home1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(int_home1);
            }
        });
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // A null selected item means no rashi is chosen yet, so the alert is shown instead
                // of starting a worker.
                if (rasispinner.getSelectedItem() != null) {

                    rashisign  =rasispinner.getSelectedItem().toString();
                    progressBar = new ProgressDialog(v.getContext());

                    progressBar.setProgressDrawable(getActivity().getResources().getDrawable(
                            R.drawable.progress));
                    // Because the dialog is cancelable, back or an outside tap triggers the cancel
                    // listener below, which interrupts the worker.
                    progressBar.setCancelable(true);

                    progressBar.setMessage("Please Wait....");
                    progressBar.setTitle("Loading...");
                    progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressBar.setProgress(0);
                    // Against max 20, the first value of 10 is half the bar, and the final 100 is
                    // clamped by ProgressBar to show a full bar.
                    progressBar.setMax(20);

                    progressBar.show();
                    // Resetting here matters: with fileSize still at 1000001 from an earlier run,
                    // doSomeTasks would return 100 immediately and skip the half step.
                    progressBarStatus = 0;
                    fileSize = 0;

                    final Thread worker = new Thread(new  Runnable() {
                        public void run() {
                            // Unless the dialog is cancelled, the loop runs twice. The first call
                            // counts fileSize to 100000 and returns 10, and the second counts past
                            // 1000000 and returns 100. With the 1.2 s sleeps, the switch happens
                            // after about 3.6 s.
                            while (progressBarStatus < 20) {
                                progressBarStatus = doSomeTasks();
                                try {
                                    Thread.sleep(1200);

                                } catch (InterruptedException e) {
                                    return;
                                }
                                // The new value reaches the dialog through the handler's thread,
                                // not directly from the worker.
                                progressBarHandler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        progressBar.setProgress(progressBarStatus);
                                    }
                                });

                            }

                            if (progressBarStatus >= 20) {
                                try {
                                    // One more 1.2 s wait after the bar fills; interrupting here
                                    // also skips the replace.
                                    Thread.sleep(1200);

                                } catch (InterruptedException e) {
                                    return;
                                }

                                Fragment newFragment = new viewsanipeyarchirashi();
                                Bundle args = new Bundle();
                                args.putString("sanirashi",rashisign);
                                newFragment.setArguments(args);
                                // The switch runs on the handler's thread, and only while this picker
                                // is attached: after a rotation it has no fragment manager. Allowing
                                // state loss, it also lands while the app is away and shows on return.
                                progressBarHandler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (!isAdded()) {
                                            return;
                                        }
                                        final FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                        // bottom_in plays on the entering fragment and top_out on
                                        // the leaving one.
                                        transaction.setCustomAnimations(R.anim.bottom_in, R.anim.top_out);
                                        transaction.replace(R.id.frame2, newFragment);
                                        // No back-stack entry is added, so popping the back stack
                                        // does not reverse this replace of frame2.
                                        transaction.commitAllowingStateLoss();
                                        // Dismissed only when the replace ran; if the picker was
                                        // detached, the early return leaves the dialog as it is.
                                        progressBar.dismiss();
                                    }
                                });
                            }
                        }

                    });
                    // Cancelling the dialog stops the worker at its next sleep, so no switch follows
                    // and a new Go starts the only worker that uses the counters.
                    progressBar.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            worker.interrupt();
                        }
                    });
                    worker.start();

                } else {

                    // Shown when no rashi is selected; since it is not cancelable, OK is the only
                    // way out, and OK returns focus to the spinner.
                    alt_bld.setTitle("Alert Message");
                    alt_bld.setMessage("Please Select Your Rashi ").setCancelable(
                            false).setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {

                                    rasispinner.requestFocus();

                                }
                            });

                    AlertDialog alert = alt_bld.create();
                    alert.setTitle("Alert Message");
                    alert.setIcon(R.drawable.alert);
                    alert.show();

                }
            }

            // Each call resumes from the current fileSize. From 0 it stops at exactly 100000 and
            // returns 10. From 100000 it runs on to 1000001 and returns 100. From any value above
            // 1000000 it returns 100 without counting.
            public int doSomeTasks() {


                while (fileSize <= 1000000) {

                    fileSize++;

                    if (fileSize == 100000) {

                        return 10;
                    }
                }

                return 100;
            }
        });
        return rootView;
    }

    /**
     * Settings, home, menu and back all start MainActivity with CLEAR_TOP and return true to mark
     * the key as consumed; the branches are identical except for the key checked.
     */
    public boolean onKeyDown(int keycode, KeyEvent event) {
        if (keycode == KeyEvent.KEYCODE_SETTINGS) {
            Intent int_home1 = new Intent(getActivity(), MainActivity.class);
            int_home1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(int_home1);
            return true;
        }


        if (keycode == KeyEvent.KEYCODE_HOME) {
            Intent int_home1 = new Intent(getActivity(), MainActivity.class);
            int_home1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(int_home1);
            return true;
        }
        if (keycode == KeyEvent.KEYCODE_MENU) {

            Intent int_home1 = new Intent(getActivity(), MainActivity.class);
            int_home1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(int_home1);

            return true;

        } else if (keycode == KeyEvent.KEYCODE_BACK) {
            Intent int_home1 = new Intent(getActivity(), MainActivity.class);
            int_home1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(int_home1);
            return true;
        }
        // Other keys are not handled here.
        return false;
    }
}
