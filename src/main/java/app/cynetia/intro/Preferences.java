package app.cynetia.intro;

import android.content.Context;
import android.content.SharedPreferences;

/** The welcome slider's preferences (whether it is the first launch). */
public class Preferences {
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    public Preferences(Context context) {
        sharedPreferences = context.getSharedPreferences("welcome", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }
}
