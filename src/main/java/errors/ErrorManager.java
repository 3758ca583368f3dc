/*
 * On construction, installs a process-wide handler for uncaught exceptions that turns a crash into
 * a text report and offers to send it by email. The report holds the exception and its stack, one
 * level of cause, and device and firmware details. It is written to the log before the send intent
 * starts, so it is kept even if no mail app responds. A later call to
 * setDefaultUncaughtExceptionHandler replaces this handler, so construct the manager once and
 * early.
 */
package errors;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import nhp.otk.game.matrixo_vertical.R;

public class ErrorManager {
    private Context ctx;
    public ErrorManager(Context context){
        this.ctx = context;
        forceCloseHandler();
    }
    /**
     * The message/rfc822 type targets apps that handle mail. The subject is the app name followed
     * by CRASHED, and the body is the report framed by blank lines.
     */
    private void shareErr(StringBuilder err){
        String subject = ctx.getString(R.string.app_name)+" CRASHED";
        String content = err.toString();
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("message/rfc822");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@example.com"});
        email.putExtra(Intent.EXTRA_TEXT, "\n\n" + content + "\n\n");
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        ctx.startActivity(email);
    }
    protected void forceCloseHandler(){
        // Runs on the thread that crashed; once the report is offered, or fails to be, the process
        // is killed as the system's own handler would, so the app does not stay frozen.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                StringBuilder arr = getLogError(e);
                Log.e("uncaughtException",arr.toString());
                try {
                    shareErr(arr);
                } finally {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });

    }
    /**
     * Only the direct cause is added. A cause's own cause is not followed, so deeper chains are
     * left out of the report.
     */
    private StringBuilder getLogError(Throwable ex){
        StackTraceElement[] arr = ex.getStackTrace();
        StringBuilder  report = new StringBuilder(ex.toString());
        report.append("");
        report.append("--------- Stack trace ---------\n");
        for (int i = 0;i<arr.length;i++){
            report.append("    ");
            report.append(arr[i].toString());
            report.append("\n");
        }
        report.append("--------- Cause ---------\n");
        Throwable cause = ex.getCause();
        if(cause != null)
        {
            report.append(cause.toString()); report.append("\n");
            arr = cause.getStackTrace();
            for(int i=0; i<arr.length; i++){
                report.append("    ");
                report.append(arr[i].toString());
                report.append("\n");
            }
        }
        // Build fields describe the device that crashed, so the reports that arrive can be grouped
        // by hardware and OS release.
        report.append("--------- Device ---------\n");
        report.append("Brand: ");report.append(Build.BRAND);report.append("\n");
        report.append("Device: ");report.append(Build.DEVICE);report.append("\n");
        report.append("Model: ");report.append(Build.MODEL);report.append("\n");
        report.append("Id: ");report.append(Build.ID);report.append("\n");
        report.append("Product: ");report.append(Build.PRODUCT);report.append("\n");
        report.append("--------- Firmware ---------\n");
        report.append("SDK: ");report.append(Build.VERSION.SDK);report.append("\n");
        report.append("Release: ");report.append(Build.VERSION.RELEASE);report.append("\n");
        report.append("Incremental: ");report.append(Build.VERSION.INCREMENTAL);report.append("\n");
        return  report;
    }

}
