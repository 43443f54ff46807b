/*
 * A self-rescheduling poller for the alarm editor. Every 600 ms it joins the seven day flags into
 * one string. It starts a 500 ms animation on eachTimeLayout only when the layout's visibility
 * disagrees with whether every flag is set. Nothing here stops the loop; it runs until its
 * callbacks are removed from the handler.
 */
package app.cynetia.ui;

import android.os.Handler;
import android.view.View;

import app.alarm.ExpandCollapseAnimation;

import com.fenvirel.daroyab.EditYadavar;

public class VisibilityPoller implements Runnable
{
    public final EditYadavar yadavar;
    public final Handler handler;

    public VisibilityPoller(EditYadavar yadavar, Handler handler) {
        this.yadavar = yadavar;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        // Each flag's int value is appended in order, for example all ones give "1111111". Any 0,
        // or any value other than 1, fails the equality checks below.
        String flagState =  Integer.toString(yadavar.shanbeFlag) + Integer.toString(yadavar.yekshanbeFlag) + Integer.toString(yadavar.doshanbeFlag)
                + Integer.toString(yadavar.seshanbeFlag) + Integer.toString(yadavar.charshanbeFlag) + Integer.toString(yadavar.panjshanbeFlag)
                + Integer.toString(yadavar.jomeFlag);
        ExpandCollapseAnimation expandAni;
        // the layout is shown only while all seven day flags are set
        if(!flagState.equals("1111111") && yadavar.eachTimeLayout.getVisibility() == View.VISIBLE) {
            expandAni = new ExpandCollapseAnimation(
                    yadavar.eachTimeLayout, 500 , true);
            yadavar.eachTimeLayout.startAnimation(expandAni);
        }
        else if(flagState.equals("1111111") && yadavar.eachTimeLayout.getVisibility() == View.GONE) {
            expandAni = new ExpandCollapseAnimation(
                    yadavar.eachTimeLayout, 500 , false);
            yadavar.eachTimeLayout.startAnimation(expandAni);
        }
        // The runnable always reposts itself, whichever branch ran.
        handler.postDelayed(this, 600);
    }
}
