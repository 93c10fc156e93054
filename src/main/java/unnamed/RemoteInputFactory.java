/*
 * Supplies the RemoteInputSupport wrapper with support-library RemoteInput objects and arrays,
 * passing every argument straight to the RemoteInput constructor.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.RemoteInput;

public final class RemoteInputFactory implements RemoteInputSupport.RemoteInputWrapper.Factory {
    @Override
    public RemoteInput build(String resultKey, CharSequence label,
            CharSequence[] choices, boolean allowFreeFormInput, Bundle extras) {
        return new RemoteInput(resultKey, label, choices, allowFreeFormInput, extras);
    }

    @Override
    public RemoteInput[] newArray(int length) {
        return new RemoteInput[length];
    }
}
