/*
 * Builds one screen that reports whether busybox and su are present, whether root access was
 * granted, where each binary lives, the first line of each one's version output, and the device's
 * build properties. Every check runs once in onCreate through the static checker methods. The
 * version lines come from commands queued on a root shell, whose output callbacks append text to
 * the views. One button opens a store listing and the other shows an explanatory dialog.
 */
package com.pelrivan.busyboxcheckerpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.stericson.RootShell.RootShell;
import com.stericson.RootShell.exceptions.RootDeniedException;
import com.stericson.RootShell.execution.Command;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;

public class MainActivity extends Activity {
	TextView device;
	TextView id;
	TextView BusyP;
	TextView SUinfo;
	TextView BBinfo;
	TextView promote;
	Button getbusy;
	Button whatis;
	TextView busyA;
	TextView SUa;
	TextView SUp;
	TextView SUacces;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		final TextView busyA =findViewById(R.id.busycheckview);
		TextView SUacces =findViewById(R.id.AccesgivenOutput);
		final TextView SUa =findViewById(R.id.sucheckview);
		final TextView busyP=findViewById(R.id.busypath);
		final TextView SUp=findViewById(R.id.supath);
 		TextView BuildInfo =findViewById(R.id.BuildInfo);
 		final TextView BBinfo=findViewById(R.id.BBinfo);
 		 final TextView SUinfo=findViewById(R.id.SUinfo); 
		final Button whatis=findViewById(R.id.Whatisbutton);
		final Button getbusy=findViewById(R.id.getButton);
		
		// Builds a market: URI intent, so opening the listing depends on an installed app that
		// handles that scheme.
		getbusy.setOnClickListener(new View.OnClickListener(){
    		 public void onClick(View arg0){
    			 Uri marketUri = Uri.parse("market://details?id=stericson.busybox");
    			    Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
    			    startActivity(marketIntent);
           }
    	});
		whatis.setOnClickListener(new View.OnClickListener(){
    		 public void onClick(View arg0){
    			String whatisbusy=getResources().getString(R.string.whatisbusy);
    			String uitleg=getResources().getString(R.string.uitleg);			 	
           alertbox(whatisbusy,uitleg); 
           }
    	});
		// set the color of the text of busybox check view + set button.
		if (checker.checkBusy()) {
			busyA.setTextColor(GREEN);
			// Appends to the label text set by the layout, so the view reads as the label followed
			// by ": YES".
			busyA.setText(busyA.getText() + ": YES");
			getbusy.setEnabled(false); //tries to disable the button if busybox is installed
		} else { // set color  red and  given text "busybox= NO."
			busyA.setTextColor(RED);
			busyA.setText(busyA.getText() + ": NO");
		}
		// set the color of the text of su check view
		if (checker.checkSU()) {
			SUa.setTextColor(GREEN);
			SUa.setText(SUa.getText() + ": YES");
		} else {
			SUa.setTextColor(RED);
			SUa.setText(SUa.getText() + ": NO");
		}

		// Access needs both an su binary and granted root permission, so this can read NO even
		// when the su check above reads YES.
		if (checker.checkAcces()) {
			SUacces.setTextColor(GREEN);
			SUacces.setText(SUacces.getText() + ": YES");
		} else {
			SUacces.setTextColor(RED);
			SUacces.setText(SUacces.getText() + ": NO");
		}
		// Prints the path for SU and busybox.
		if (checker.checkSU()) {
			SUp.setText(SUp.getText() + ": " + RootShell.find("su"));
		} else {
			SUp.setText(SUp.getText() + ": NOT FOUND");
			SUp.setTextColor(RED);
		}

		if (checker.checkBusy()) {
			// Removes a trailing "busybox" so only the directory shows, e.g. /system/xbin/busybox
			// becomes /system/xbin/.
			busyP.setText(busyP.getText() + ": " + RootShell.find("busybox").replaceAll("busybox$", ""));
		} else {
			busyP.setText(busyP.getText() + ": NOT FOUND");
			busyP.setTextColor(RED);
		}
		//shows the busybox version.
		if (checker.checkBusy() && checker.checkAcces()) {
			// Piping through head -1 keeps only the first line of busybox's output; 0 is the
			// command id handed back to the callbacks.
			Command command = new Command(0, "busybox | head -1") {
				@Override
				public void commandOutput(int id, String line) {
					super.commandOutput(id, line);

					// Each line is appended directly after the existing text with no separator;
					// with head -1 there is at most one line.
					BBinfo.setText(BBinfo.getText() + line);
				
				}

				@Override
				public void commandTerminated(int id, String reason) {

				}
				
				@Override
				public void commandCompleted(int id, int exitcode) {
				}
			};
			try {
				// getShell(true) asks for a root shell and add queues the command; if the shell
				// cannot be opened the error is only logged and BBinfo keeps its layout text.
				RootShell.getShell(true).add(command);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (TimeoutException e) {
				e.printStackTrace();
			} catch (RootDeniedException e) {
				e.printStackTrace();
			}
		} else {
			BBinfo.setText(BBinfo.getText() + "Not found");
		}
		//shows the version of su.
		
		if (checker.checkSU() && checker.checkAcces()) { //shows SU info but only if it has been given root permis.
			// The first line of su's help output is used as its version text, again limited by
			// head -1.
			Command command = new Command(0, "su --help | head -1") {
				@Override
				public void commandOutput(int id, String line) {
					super.commandOutput(id, line);

					SUinfo.setText(SUinfo.getText() + line);
				}

				@Override
				public void commandTerminated(int id, String reason) {

				}

				@Override
				public void commandCompleted(int id, int exitcode) {
				}
			};
			try {
				// On a shell failure SUinfo keeps its layout text, as with the busybox query.
				RootShell.getShell(true).add(command);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (TimeoutException e) {
				e.printStackTrace();
			} catch (RootDeniedException e) {
				e.printStackTrace();
			}
		} else {
			SUinfo.setText(SUinfo.getText() + "Not found");
		}
	
	 // Fills the device panel with the build summary from Build().
	 BuildInfo.setText(Build());
	}
	
	
	/**
	 * Joins the selected Build fields into newline-separated "LABEL: value" lines;
	 * Build.VERSION.SDK is the API level as a string.
	 */
	public String Build() {
		return "VERSION RELEASE: " + Build.VERSION.RELEASE 
				+ "\nVERSION INCREMENTAL: " + Build.VERSION.INCREMENTAL 
				+ "\nVERSION SDK: " + Build.VERSION.SDK 
				+ "\nBOARD: " + Build.BOARD 
				+ "\nBRAND: " + Build.BRAND 
				+ "\nDEVICE: " + Build.DEVICE 
				+ "\nFINGERPRINT: " + Build.FINGERPRINT 
				+ "\nHOST: " + Build.HOST 
				+ "\nID: " + Build.ID;
	}
	
	/**
	 * Shows a cancelable dialog with the first argument as title and the second as body; the
	 * neutral button's empty listener only lets the click dismiss it.
	 */
	protected void alertbox(String whatisbusy,String uitleg) {
		new AlertDialog.Builder(this)
				.setMessage(uitleg)
				.setTitle(whatisbusy)
				.setIcon(R.drawable.ic_launcher)
				.setCancelable(true)
				.setNeutralButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).show();
	}
}
