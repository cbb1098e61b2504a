package com.syteza.ngaripatient.home;

import android.content.Context;
import android.content.Intent;

/**
 * The patient module's home after signing in: its home page (MainActivity) on top of a cleared stack.
 */
public class HomeActivity {
    public static void startActivity(Context ctx) {
        ctx.startActivity(new Intent(ctx, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
