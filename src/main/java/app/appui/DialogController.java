/*
 * Wires dialog buttons to main-thread messages. setButton stores each button with a Message
 * addressed to the shared handler, and the handler's callback decides from the message's what code
 * what to do. A button message carries its listener and calls it, while a message with what 1
 * carries the dialog and dismisses it.
 */
package app.appui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

import app.ui.ClickDispatcher;

/**
 * Holds an alert dialog's three buttons and the message each sends. A tap (ClickDispatcher kind 2)
 * sends the button's message, which runs its listener, then message 1, which dismisses the dialog.
 */
public final class DialogController {
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;
    public final Handler handler;
    public final DialogInterface dialogInterface;

    public DialogController(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
        // The handler runs on the main looper, so listeners and dismissal always run on the UI
        // thread, whichever thread sends the message.
        this.handler = new Handler(Looper.getMainLooper(), message -> {
            if (message.what == 1) {
                ((DialogInterface) message.obj).dismiss();
                return true;
            }
            // The button constants are -3, -2 and -1, so this range matches only button messages
            // and never collides with the dismiss code 1.
            if (message.what >= DialogInterface.BUTTON_NEUTRAL && message.what <= DialogInterface.BUTTON_POSITIVE) {
                ((DialogInterface.OnClickListener) message.obj).onClick(this.dialogInterface, message.what);
                return true;
            }
            return false;
        });
    }

    /** which is DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL. */
    public void setButton(int which, Button button, DialogInterface.OnClickListener listener) {
        // A null listener leaves that button's message null, so tapping the button has no listener
        // message to send.
        Message message = listener == null ? null : handler.obtainMessage(which, listener);
        if (which == DialogInterface.BUTTON_POSITIVE) {
            positiveButton = button;
            positiveMessage = message;
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            negativeButton = button;
            negativeMessage = message;
        } else {
            neutralButton = button;
            neutralMessage = message;
        }
        button.setOnClickListener(new ClickDispatcher(this, 2));
    }
}
