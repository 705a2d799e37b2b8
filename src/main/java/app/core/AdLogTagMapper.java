/*
 * Maps an AdInfo to its text, turning null or empty text into an empty string and, while
 * AdDebugLog is enabled, replacing non-empty text with a fixed placeholder.
 */
package app.core;

import android.text.TextUtils;

public final class AdLogTagMapper implements Function
{
    public static final AdLogTagMapper INSTANCE = new AdLogTagMapper();

    @Override
    public final Object apply(Object input)
    {
        String response = ((AdInfo) input).text;
        if (TextUtils.isEmpty(response))
        {
            response = "";
        }
        else if (AdDebugLog.isEnabled())
        {
            response = "fakeForAdDebugLog";
        }
        return response;
    }
}
