/*
 * Exposes named functions to the host runtime through one context: Google sign-in through
 * Credential Manager, sign-out, a native single-line chat field laid over the activity, checks on
 * signed game-code update manifests, and closing the app. Calls come in from the host, view work
 * is posted to the activity's UI thread, and results return as asynchronous status events such as
 * googleResult, googleError, chatDraft, chatSubmit and chatKeyboard. The busy flag and the
 * cancellation signal are shared by login, cancel, error and dispose. The chat view fields are
 * built by the first visible chatUpdate and torn down by dispose.
 */
package wom.auth;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;

import com.adobe.fre.FREByteArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class NativeGoogleExtension implements FREExtension {
    @Override public void initialize() {}
    /**
     * Every requested context type gets a fresh Context; the type argument is ignored.
     */
    @Override public FREContext createContext(String type) { return new Context(); }
    @Override public void dispose() {}

    public static final class Context extends FREContext {
        /**
         * Signal for the sign-in request in flight, replaced by each login and cancelled by cancel
         * and dispose.
         */
        private CancellationSignal cancellation;
        /**
         * Set from the start of login until a result, error or cancel; a login arriving while it
         * is set is dropped without any event.
         */
        private boolean busy;

        /**
         * Most entries swallow their exceptions and return null, so on failure the host gets null
         * rather than an error.
         */
        @Override public Map<String, FREFunction> getFunctions() {
            Map<String, FREFunction> f = new HashMap<>();
            // Expects a[0] as the server client id and a[1] as the nonce; a failure to read them
            // becomes a googleError event.
            f.put("login", (c, a) -> { try { login(a[0].getAsString(), a[1].getAsString()); } catch (Exception e) { error("Unable to start Google sign-in"); } return null; });
            f.put("notificationConfigure", (c, a) -> { try { VillageNotifications.configure(getActivity(), a[0].getAsString(), a[1].getAsString()); } catch (Exception e) {} return null; });
            // Calls VillageNotifications.clear first, then clears credential state;
            // googleSignedOut is sent on both success and error.
            f.put("signOut", (c, a) -> {
                VillageNotifications.clear(getActivity());
                Activity activity = getActivity();
                activity.runOnUiThread(() -> CredentialManager.create(activity).clearCredentialStateAsync(
                        new ClearCredentialStateRequest(), null, activity::runOnUiThread,
                        new CredentialManagerCallback<Void, ClearCredentialException>() {
                            @Override public void onError(ClearCredentialException e) { dispatchStatusEventAsync("googleSignedOut", ""); }
                            @Override public void onResult(Void ignored) { dispatchStatusEventAsync("googleSignedOut", ""); }
                        }));
                return null;
            });
            // Posted to the UI thread, so it runs after an earlier login runnable has created the
            // signal; it clears busy even when nothing is pending.
            f.put("cancel", (c, a) -> { getActivity().runOnUiThread(() -> { if (cancellation != null) cancellation.cancel(); busy = false; }); return null; });
            f.put("close", (c, a) -> {
                Activity activity=getActivity();
                // After 300 ms on the main looper, removes the task and kills this process, so
                // nothing queued after that runs.
                activity.runOnUiThread(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> { activity.finishAndRemoveTask(); android.os.Process.killProcess(android.os.Process.myPid()); }, 300L));
                return null;
            });
            // The JSON is parsed on the calling thread and silently dropped if malformed; only the
            // view changes run on the UI thread.
            f.put("chatUpdate", (c,a)->{ try { JSONObject state=new JSONObject(a[0].getAsString()); getActivity().runOnUiThread(()->updateChat(state)); }catch(Exception e){} return null; });
            // Returns the draft mirrored by the text watcher.
            f.put("chatText", (c,a)->{ try{return FREObject.newObject(chatDraft);}catch(Exception e){return null;} });
            // Keeps the old revision if a[0] is unreadable and empties the draft at once; the view
            // is then cleared with chatSync set, so the watcher emits no chatDraft for it.
            f.put("chatClear", (c,a)->{ try{chatRevision=a[0].getAsInt();}catch(Exception e){} chatDraft="";
                getActivity().runOnUiThread(()->{ if(chat!=null){chatSync=true; chat.setText(""); chatSync=false;}}); return null; });
            // Returns the normalized payload JSON, an empty string when a check fails, or null on
            // an exception.
            f.put("updateManifest", (c,a)->{ try{return FREObject.newObject(checkUpdate(a[0].getAsString(), null));}catch(Exception e){return null;} });
            // True only when the manifest passes and the bytes in a[1] match its length and hash.
            f.put("updateBytes", (c,a)->{ try{return FREObject.newObject(!checkUpdate(a[0].getAsString(), (FREByteArray)a[1]).isEmpty());}catch(Exception e){return null;} });
            // Verifies the manifest again, then stores its serial as goodSerial; commit writes
            // synchronously, so later checks already reject lower serials.
            f.put("updateCommit", (c,a)->{ try{
                String normalized=checkUpdate(a[0].getAsString(),null); if(normalized.isEmpty())return null;
                int serial=new JSONObject(normalized).getInt("serial");
                getActivity().getSharedPreferences("wom-code-updates",android.content.Context.MODE_PRIVATE).edit().putInt("goodSerial",serial).commit();
                return FREObject.newObject(true);
            }catch(Exception e){return null;} });
            return f;
        }

        // Verifies the signed update manifest and, when given, the downloaded bytes against its SHA-256.
        private String checkUpdate(String manifestText, FREByteArray runtime) throws Exception {
            // An empty string is the failure result throughout; parse errors are thrown to the
            // caller instead.
            if(manifestText.length()>16_384) return "";
            // The envelope carries a Base64 payload and signature, and the later checks read the
            // decoded signed payload, not the envelope text.
            JSONObject envelope=new JSONObject(manifestText); byte[] payload=Base64.decode(envelope.getString("payload"),Base64.DEFAULT);
            // The signature is checked before any payload field is read.
            if(!GameUpdateSignature.verify(Base64.decode(GameUpdateSignature.PUBLIC_KEY,Base64.DEFAULT),payload,Base64.decode(envelope.getString("signature"),Base64.DEFAULT))) return "";
            String normalized=new String(payload,StandardCharsets.UTF_8); JSONObject m=new JSONObject(normalized);
            int apk=getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(),0).versionCode;
            int serial=m.getInt("serial"), minimum=m.getInt("minimumApkCode");
            // Requires schema 1, type game-code, serial at least 1, and minimumApkCode no higher
            // than the installed versionCode and no lower than the fixed floor. For example,
            // installed 2_000_070 with minimum 2_000_065 passes, while a minimum of 2_000_080
            // fails.
            if(m.getInt("schema")!=1||!m.getString("type").equals("game-code")||serial<1||minimum>apk||minimum<2_000_060)return "";
            int best=getActivity().getSharedPreferences("wom-code-updates",android.content.Context.MODE_PRIVATE).getInt("goodSerial",0);
            // A serial equal to goodSerial still passes, so a committed manifest can be verified
            // again; with no stored value the default 0 lets any serial of 1 or more through.
            if(serial<best)return "";
            String sha=m.getString("sha256"); long bytes=m.getLong("bytes");
            // The hash must be 64 lowercase hex characters, the size between 1,000 and 16,000,000
            // bytes, and the url exactly the fixed prefix plus that hash plus .swf.
            if(!sha.matches("[a-f0-9]{64}")||bytes<1_000||bytes>16_000_000
                    ||!m.getString("url").equals("https://updates.example/game-updates/"+sha+".swf"))return "";
            // The byte array is acquired before its length or bytes are read and released in
            // finally, even on an early return; the length must equal the manifest size exactly,
            // and the limit makes the digest cover just those bytes.
            if(runtime!=null){runtime.acquire();try{if(runtime.getLength()!=bytes)return "";java.nio.ByteBuffer b=runtime.getBytes().asReadOnlyBuffer();b.position(0);b.limit((int)bytes);
                // Each byte is masked with 255 so a negative byte prints as two lowercase hex
                // digits, matching the lowercase form the regex forces on the manifest hash.
                MessageDigest md=MessageDigest.getInstance("SHA-256");md.update(b);StringBuilder h=new StringBuilder();for(byte d:md.digest())h.append(String.format(Locale.US,"%02x",d&255));
                if(!h.toString().equals(sha))return "";}finally{runtime.release();}}
            return normalized;
        }

        /**
         * The draft and revision are written on the UI thread and read from the host thread;
         * chatSync is true only while code sets the text, so the watcher does not echo it.
         */
        private ViewGroup chatParent; private EditText chat; private volatile String chatDraft=""; private volatile int chatRevision=-1; private boolean chatSync;
        /**
         * keyboardBottom holds the last reported value, so chatKeyboard fires only on change.
         */
        private ViewTreeObserver.OnGlobalLayoutListener chatLayout; private int keyboardBottom;
        private void updateChat(JSONObject s){try{Activity a=getActivity();boolean visible=s.optBoolean("visible");
            // A hide request before the field exists creates nothing.
            if(chat==null&&!visible)return;
            // Built once and reused; input is capped at 500 characters on a single transparent
            // line.
            if(chat==null){chatParent=a.findViewById(android.R.id.content);chat=new EditText(a);chat.setSingleLine(true);chat.setBackgroundColor(Color.TRANSPARENT);
                chat.setTextColor(0xFF382717);chat.setPadding(8,0,8,0);chat.setSelectAllOnFocus(false);chat.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
                chat.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                chat.setImeOptions(EditorInfo.IME_ACTION_SEND|EditorInfo.IME_FLAG_NO_FULLSCREEN|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                chat.addTextChangedListener(new TextWatcher(){public void beforeTextChanged(CharSequence s,int a,int b,int c){}
                    // Each user edit is copied into chatDraft and reported as chatDraft unless
                    // chatSync is set.
                    public void onTextChanged(CharSequence s,int a,int b,int c){chatDraft=s.toString();if(!chatSync)chatEvent("chatDraft");}public void afterTextChanged(Editable e){}});
                // Hardware Enter fires only on key-up, so one press submits once. Its key-down is
                // consumed (newer Android passes it with the SEND action), as the key-up is passed on
                // only after that.
                chat.setOnEditorActionListener((v,id,e)->{if(e!=null?e.getKeyCode()==KeyEvent.KEYCODE_ENTER&&e.getAction()==KeyEvent.ACTION_UP:id==EditorInfo.IME_ACTION_SEND){chatEvent("chatSubmit");return true;}return e!=null&&e.getKeyCode()==KeyEvent.KEYCODE_ENTER;});
                // Added at 1 by 1 pixel and sized by later updates.
                chatParent.addView(chat,new ViewGroup.LayoutParams(1,1));
                // Reports the visible bottom edge while the soft keyboard covers more than 100dp of the screen, else 0.
                chatLayout=()->{Rect shown=new Rect();chatParent.getWindowVisibleDisplayFrame(shown);int[]at=new int[2];chatParent.getLocationOnScreen(at);int covered=shown.bottom-at[1];DisplayMetrics metrics=new DisplayMetrics();a.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);int physicalCovered=metrics.heightPixels-shown.bottom;if(physicalCovered<=metrics.density*100)covered=0;if(covered!=keyboardBottom){keyboardBottom=covered;dispatchStatusEventAsync("chatKeyboard",String.valueOf(covered));}};
                // For example, at density 3 with a real height of 2400, a visible bottom of 1500
                // leaves 900 pixels, above 300, so 1500 minus the parent's top is sent; a visible
                // bottom of 2300 leaves 100 and sends 0.
                chatParent.getViewTreeObserver().addOnGlobalLayoutListener(chatLayout);}
            // Clears focus and hides the keyboard only when the field has focus; the view is kept
            // as GONE and reused by the next visible update.
            if(!visible){if(chat.hasFocus()){chat.clearFocus();((InputMethodManager)a.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(chat.getWindowToken(),0);}chat.setVisibility(View.GONE);return;}
            // Width and height are pixels with a floor of 20, so missing values give 20; layout
            // params are set again only when they change.
            int w=Math.max(20,s.optInt("width")),h=Math.max(20,s.optInt("height"));ViewGroup.LayoutParams p=chat.getLayoutParams();
            if(p.width!=w||p.height!=h){p.width=w;p.height=h;chat.setLayoutParams(p);}
            // Position and font size are in pixels, with the font size defaulting to 24.
            chat.setX(s.optInt("x"));chat.setY(s.optInt("y"));chat.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)s.optDouble("fontSize",24));
            // arabic selects right-to-left layout, text direction follows the first strong
            // character, and editable false disables input.
            int direction=s.optBoolean("arabic")?View.LAYOUT_DIRECTION_RTL:View.LAYOUT_DIRECTION_LTR;chat.setLayoutDirection(direction);chat.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);chat.setGravity(Gravity.CENTER_VERTICAL|Gravity.START);chat.setEnabled(s.optBoolean("editable",true));
            // The text is replaced only when the revision differs, so repeated updates do not
            // overwrite typing. With chatRevision 3, an update at revision 3 keeps the typed text,
            // while revision 4 replaces it and moves the caret to the end.
            String text=s.optString("text",""); int revision=s.optInt("revision"); if(revision!=chatRevision){chatRevision=revision;chatSync=true;chat.setText(text);chat.setSelection(chat.length());chatDraft=text;chatSync=false;}
            chat.setVisibility(View.VISIBLE);chat.bringToFront();
        }catch(Exception e){dispatchStatusEventAsync("chatError","");}}
        /**
         * Pairs the current draft with the current revision in a JSON payload.
         */
        private void chatEvent(String type){try{dispatchStatusEventAsync(type,new JSONObject().put("text",chatDraft).put("revision",chatRevision).toString());}catch(Exception e){}}

        private void login(String serverClientId, String nonce) {
            // busy is set on the calling thread before posting, so two quick calls start only one
            // request.
            if (busy) return; busy = true;
            Activity activity = getActivity();
            activity.runOnUiThread(() -> {
                try {
                    // A new signal for each attempt makes cancel reach the current request.
                    cancellation = new CancellationSignal();
                    GetSignInWithGoogleOption option =
                            new GetSignInWithGoogleOption.Builder(serverClientId).setNonce(nonce).build();
                    GetCredentialRequest request = new GetCredentialRequest.Builder().addCredentialOption(option).build();
                    // Callbacks run through activity::runOnUiThread, on the same thread as cancel
                    // and dispose's view cleanup.
                    CredentialManager.create(activity).getCredentialAsync(activity, request, cancellation, activity::runOnUiThread,
                            new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                                @Override public void onResult(GetCredentialResponse response) {
                                    try {
                                        Credential credential = response.getCredential();
                                        // Only a CustomCredential whose data parses as a Google ID
                                        // token is accepted; anything else reaches the
                                        // invalid-identity message.
                                        if (!(credential instanceof CustomCredential)) throw new IllegalArgumentException();
                                        GoogleIdTokenCredential token = GoogleIdTokenCredential.createFrom(credential.getData());
                                        // busy is cleared before the event, so the host may start
                                        // another login on receipt.
                                        busy = false;
                                        JSONObject result = new JSONObject();
                                        result.put("googleIdToken", token.getIdToken());
                                        dispatchStatusEventAsync("googleResult", result.toString());
                                    } catch (Exception e) { error("Google returned an invalid identity. Please retry."); }
                                }
                                @Override public void onError(GetCredentialException e) {
                                    // A user cancel gets its own message; both paths go through
                                    // error, which clears busy.
                                    error(e instanceof GetCredentialCancellationException
                                            ? "Sign-in cancelled. Choose an account to play."
                                            : "Google sign-in failed. Check internet and Google Play services, then retry.");
                                }
                            });
                } catch (Exception e) { error("Google sign-in is unavailable: " + e.getClass().getSimpleName()); }
            });
        }

        /**
         * Every login failure ends here, sending googleError with the message under the error key.
         */
        private void error(String message) {
            busy = false;
            try { dispatchStatusEventAsync("googleError", new JSONObject().put("error", message).toString()); } catch (Exception ignored) {}
        }

        /**
         * Cancels a pending sign-in, then on the UI thread detaches the layout listener, removes
         * the field and resets the fields, so a later visible chatUpdate builds a new one.
         */
        @Override public void dispose() {
            if (cancellation != null) cancellation.cancel();
            busy = false;
            Activity a = getActivity();
            if (a != null) a.runOnUiThread(() -> { if(chatParent!=null&&chat!=null){if(chatLayout!=null)chatParent.getViewTreeObserver().removeOnGlobalLayoutListener(chatLayout);chatParent.removeView(chat);}chat=null;chatParent=null; });
        }
    }
}
