/*
 * Converts between platform RemoteInput arrays and the app's RemoteInputBase wrapper arrays, one
 * element at a time. Each conversion copies the result key, label, choices, free-form flag and
 * extras. The intent helpers delegate to RemoteInput, and addResultsToIntent first turns the
 * wrappers back into platform objects.
 */
package unnamed;

import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;

/**
 * Helper for accessing features in {@link android.app.RemoteInput}.
 */
public class RemoteInputCompat {

    /**
     * A null input yields null. Otherwise the factory supplies the output array, the same length
     * as the input, and builds each wrapper, so index i of the output mirrors index i of the
     * input.
     */
    public static RemoteInputBase.RemoteInputWrapper[] toCompatArray(RemoteInput[] in,
    		RemoteInputBase.RemoteInputWrapper.WrapperFactory factory) {
        if (in == null) {
            return null;
        }

        RemoteInputBase.RemoteInputWrapper[] out = factory.newArray(in.length);
        for (int i = 0; i < in.length; i++) {
            RemoteInput remoteInput = in[i];
            out[i] = factory.build(
                    remoteInput.getResultKey(),
                    remoteInput.getLabel(),
                    remoteInput.getChoices(),
                    remoteInput.getAllowFreeFormInput(),
                    remoteInput.getExtras());
        }
        return out;
    }

    /**
     * Builds each platform instance from the wrapper's five fields through RemoteInput.Builder; a
     * null input array again yields null.
     */
    public static RemoteInput[] fromCompatArray(RemoteInputBase.RemoteInputWrapper[] in) {
        if (in == null) {
            return null;
        }
        RemoteInput[] out = new RemoteInput[in.length];
        for (int i = 0; i < in.length; i++) {
            RemoteInputBase.RemoteInputWrapper remoteInput = in[i];
            out[i] = new RemoteInput.Builder(remoteInput.getResultKey())
                    .setLabel(remoteInput.getLabel())
                    .setChoices(remoteInput.getChoices())
                    .setAllowFreeFormInput(remoteInput.getAllowFreeFormInput())
                    .addExtras(remoteInput.getExtras())
                    .build();
        }
        return out;
    }

    public static Bundle getResultsFromIntent(Intent intent) {
    	return RemoteInput.getResultsFromIntent(intent);
    }

    public static void addResultsToIntent(RemoteInputBase.RemoteInputWrapper[] remoteInputs, Intent intent,
            Bundle results) {
    	RemoteInput.addResultsToIntent(fromCompatArray(remoteInputs),
                        intent, results);
    }
}
