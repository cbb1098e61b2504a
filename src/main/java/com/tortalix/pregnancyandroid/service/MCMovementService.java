package com.tortalix.pregnancyandroid.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.tortalix.pregnancyandroid.model.MCMovement;

import java.util.Date;

/**
 * Keeps a fetal-movement count running for an hour while the screen comes and goes: the record
 * being counted, the time of the last counted tap, and a one-hour countdown whose ticks and end
 * go to the callback.
 */
public class MCMovementService extends Service {
    private static final long DURATION = 60 * 60 * 1000;

    public interface Callback {
        void onTick(long millisUntilFinish);

        void onFinish();
    }

    public class MCMovementBinder extends Binder {
        public MCMovementService getService() {
            return MCMovementService.this;
        }
    }

    /** The countdown, which remembers how long is left. */
    public class Timer extends CountDownTimer {
        private long millisUntilFinished = DURATION;

        Timer() {
            super(DURATION, 1000);
        }

        public long getMillisUntilFinished() {
            return millisUntilFinished;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            this.millisUntilFinished = millisUntilFinished;
            if (callback != null) {
                callback.onTick(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            millisUntilFinished = 0;
            if (callback != null) {
                callback.onFinish();
            }
        }
    }

    private Callback callback;
    private Timer timer = new Timer();
    private MCMovement mcMovement;
    private Date lastClickDate;

    @Override
    public IBinder onBind(Intent intent) {
        return new MCMovementBinder();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Timer getTimer() {
        return timer;
    }

    public void startTimer() {
        timer.start();
    }

    public void cancelTimer() {
        timer.cancel();
    }

    public MCMovement getMcMovement() {
        return mcMovement;
    }

    public void setMcMovement(MCMovement mcMovement) {
        this.mcMovement = mcMovement;
    }

    public Date getLastClickDate() {
        return lastClickDate;
    }

    public void setLastClickDate(Date lastClickDate) {
        this.lastClickDate = lastClickDate;
    }

    /** Drops the record and restarts from a full hour. */
    public void reset() {
        timer.cancel();
        timer = new Timer();
        mcMovement = null;
        lastClickDate = null;
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
