/*
 * Provides two text watchers for EditText fields and a helper that formats dollar amounts. The
 * plain watcher clears the field's error after each edit. The price watcher waits until typing has
 * paused for 800 ms, then rewrites the field as a dollar amount with a comma between each group of
 * three digits. It detaches itself while it sets the new text, so the rewrite does not start
 * another round. Both watchers post their work to the field's message queue instead of acting
 * inside the text change callback.
 */
package com.prirovia.widget;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class CustomTextWatcher implements TextWatcher {
    private EditText mEditText;

    public CustomTextWatcher(EditText et) {
        mEditText = et;
    }

    public void onTextChanged(CharSequence s,
                              int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s,
                                  int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
        // Clear the error after the view has handled the text change
        mEditText.post(new Runnable() {
            public void run() {
                mEditText.setError(null);
            }
        });
    }

    /**
     * Removes commas, dollar signs and leading zeros, then rebuilds the digits from the right with
     * a comma after each group of three. For example, "$001234567" becomes "1234567" and then
     * "$1,234,567". A value of three digits or fewer, such as "950", only gets the prefix and
     * becomes "$950", and an empty or all-zero value leaves just "$".
     */
    public static void getValueAppendByComma(EditText mEditText, String textvalue) {
        textvalue = textvalue.replaceAll(",", "").replaceAll("\\$", "").replaceAll("^0+", "");
        StringBuilder builder = new StringBuilder();
        if (textvalue.length() > 3) {
            int c = 0;
            for (int i = textvalue.length() - 1; i >= 0; i--) {
                c++;
                builder.append(textvalue.charAt(i));
                // The i > 0 check keeps a comma off the front when the length is a multiple of
                // three, so "123456" gives "123,456".
                if (c % 3 == 0 && i > 0) {
                    builder.append(",");
                }
            }
            builder.reverse();
            textvalue = builder.toString();
        }
        mEditText.setText("$" + textvalue);
        // Puts the cursor at the end, one position past the digits to allow for the added dollar
        // sign.
        mEditText.setSelection(textvalue.length() + 1);
    }


    public static class CustomPriceTextWatcher implements TextWatcher {
        private String search;
        private EditText mEditText;
        private final int SEARCH_TRIGGER = 1;
        private final int UPDATE_UI = 2;
        /**
         * The pause after the last edit before formatting runs.
         */
        private final long TRIGGER_DELAY_IN_MS = 800;

        public CustomPriceTextWatcher(EditText et) {
            mEditText = et;
        }

        public void onTextChanged(CharSequence s,
                                  int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s,
                                      int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            // Formatting is debounced: only the last change within the delay is applied
            search = s.toString();
            if (search.length() > 0) {
                mEditText.post(new Runnable() {
                    public void run() {
                        // Removing the pending trigger before sending a new one restarts the 800
                        // ms wait on every edit.
                        uiUpdateHandler.removeMessages(SEARCH_TRIGGER);
                        uiUpdateHandler.sendEmptyMessageDelayed(SEARCH_TRIGGER, TRIGGER_DELAY_IN_MS);
                    }
                });
            } else {
                // An emptied field only has its error cleared, and a trigger that is still pending
                // finds the field empty and does nothing.
                mEditText.post(new Runnable() {
                    public void run() {
                        mEditText.setError(null);
                    }
                });
            }


        }


        /**
         * Built with the no-argument Handler constructor, so it is bound to the looper of the
         * thread that creates the watcher.
         */
        Handler uiUpdateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SEARCH_TRIGGER:
                        if (mEditText.getEditableText().toString().length() != 0) {

                            // Skips formatting when the field no longer matches the text that
                            // scheduled this trigger.
                            if (!search.equals(mEditText.getEditableText().toString())) {
                                return;
                            }

                            search = "";
                            // The watcher is off while the formatted text is set, so that this
                            // change schedules no new trigger.
                            mEditText.removeTextChangedListener(CustomPriceTextWatcher.this);
                            getValueAppendByComma(mEditText, mEditText.getEditableText().toString());
                            mEditText.addTextChangedListener(CustomPriceTextWatcher.this);
                        }
                        break;
                }


            }
        };
    }
}
