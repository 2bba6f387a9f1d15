/*
 * Combines RSA signature helpers with a voice-input handler for ActivityMic. decodePublicKey turns
 * a Base64 X.509 key into a PublicKey, and verifySignature checks SHA1withRSA signatures over
 * signed text. onInput acts on recognized text: the retry phrase restarts recognition, the cancel
 * phrase closes the activity, and anything else becomes a new task.
 */
package unnamed;

import android.util.Log;

import com.dralenix.startrektodoagenda.ActivityMic;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class SignatureVerifier implements ActionSink {
    private ActivityMic activity;

    public SignatureVerifier(ActivityMic activity2) {
        this.activity = activity2;
    }

    public static PublicKey decodePublicKey(String encodedPublicKey) {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey);
            // Bad key data or bad Base64 becomes an IllegalArgumentException; a missing RSA
            // provider becomes a RuntimeException.
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e2) {
            Log.e("IABUtil/Security", "Invalid key specification.");
            throw new IllegalArgumentException(e2);
        } catch (Base64DecoderException e3) {
            Log.e("IABUtil/Security", "Base64 decoding failed.");
            throw new IllegalArgumentException(e3);
        }
    }

    public static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
        // Starts false and becomes true only when verify succeeds; every error path logs and
        // returns false.
        boolean verified = false;
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(publicKey);
            // getBytes uses the default charset, which must match the encoding used when the data
            // was signed.
            sig.update(signedData.getBytes());
            if (!sig.verify(Base64.decode(signature))) {
                Log.e("IABUtil/Security", "Signature verification failed.");
            } else {
                verified = true;
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("IABUtil/Security", "NoSuchAlgorithmException.");
        } catch (InvalidKeyException e2) {
            Log.e("IABUtil/Security", "Invalid key specification.");
        } catch (SignatureException e3) {
            Log.e("IABUtil/Security", "Signature exception.");
        } catch (Base64DecoderException e4) {
            Log.e("IABUtil/Security", "Base64 decoding failed.");
        }
        return verified;
    }

    @Override
    public final void onInput(String text) {
        try {
            // Phrases are matched with contains, so they also fire when embedded in longer text,
            // and the checks run in this order.
            if (text.contains("Retry voice input")) activity.startVoiceRecognition();
            else if (text.contains("Cancel add task")) activity.finish();
            else {
                // Double quotes are stripped from the spoken text before the insert, and any error
                // is swallowed.
                AgendaUtils.insertTask(ActivityMic.getContext(activity), false, text.replace("\"", ""), "", "", "", "", "", true, false);
                activity.finishIfTodo();
            }
        } catch (Exception e) {
        }
    }
}
