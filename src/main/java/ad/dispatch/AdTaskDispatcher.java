/*
 * Packs several unrelated callbacks into one class whose int type, fixed at construction, picks
 * how each interface method behaves. createExtractors builds a media extractor array and
 * matchesRule tests a segment rule against a value. execute drives phase-controller and ad-process
 * callbacks, get produces messages or the current year, and evaluate filters ID3 frames. Each
 * method reads only type and its arguments, and a type a method does not list falls to that
 * method's default branch.
 */
package ad.dispatch;

import ad.listener.PhaseListener;

import model.EventType;

import app.commands.ListenerTask;
import app.commands.PhaseController;

import app.commands.ViewObserver;
import app.commands.PhaseView;

import app.view.ValueCallback;

import android.os.Handler;

import callbacks.CallbackDispatcher;

import com.appodeal.ads.segments.SegmentRule;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdRequest;
import io.bidmachine.Executable;
import io.bidmachine.SdkHelpers;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import lazy.ValueProvider;

import logging.Logger;

import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate;

public final class AdTaskDispatcher implements
        ValueProvider,
        ExtractorsFactory,
        ValueCallback,
        FramePredicate,
        Executable {
    /**
     * Every method switches on this value; it is final, so an instance's role cannot change after
     * construction.
     */
    public final int type;

    public AdTaskDispatcher(int type) {
        this.type = type;
    }

    @Override
    public Extractor[] createExtractors() {
        // Type 2 yields a single MP3 extractor; every other type, unknown ones included, yields a
        // single MP4 extractor, built fresh on each call.
        switch (type) {
            case 2:
                return new Extractor[]{new Mp3Extractor()};
        }
        return new Extractor[]{new Mp4Extractor()};
    }

    /**
     * Types 6 to 11 combine the SdkHelpers checks. Type 12 and all other types branch on rule.operator and cast
     * obj and rule.operand to the types each case expects.
     */
    public boolean matchesRule(SegmentRule rule, Object obj) {
        boolean value;
        switch (this.type) {
            case 6:
                value = SdkHelpers.isBelowOperand(rule, obj);
                break;
            case 7:
                value = (SdkHelpers.equalsOperand(rule, obj) || SdkHelpers.isBelowOperand(rule, obj));
                break;
            case 8:
                value = SdkHelpers.equalsOperand(rule, obj);
                break;
            case 9:
                value = !SdkHelpers.equalsOperand(rule, obj);
                break;
            case 10:
                value = (SdkHelpers.equalsOperand(rule, obj) || SdkHelpers.isAboveOperand(rule, obj));
                break;
            case 11:
                value = SdkHelpers.isAboveOperand(rule, obj);
                break;
            case 12:
                // Operators 4, 6 and 9 return directly; only operator 3 reaches the break and the
                // shared return of value.
                switch (rule.operator) {
                    case 0:
                        throw null;
                    case 3:
                        // Case-insensitive substring test using the default locale: obj "Premium
                        // User" with operand "user" matches.
                        value = ((String) obj).toLowerCase().contains(((String) rule.operand).toLowerCase());
                        break;
                    case 4:
                        // Membership test that returns true on the first operand element equal to
                        // obj, and false if none matches or the array is empty.
                        String[] strings = (String[]) rule.operand;
                        String text = (String) obj;
                        for (String val : strings) {
                            if (text.equals(val)) {
                                return true;
                            }
                        }
                        return false;
                    case 6:
                        // The same membership test over an Integer array, compared with equals, so
                        // boxed numbers match by value rather than identity.
                        Integer[] numbers = (Integer[]) rule.operand;
                        Integer number = (Integer) obj;
                        for (Integer val : numbers) {
                            if (val.equals(number)) {
                                return true;
                            }
                        }
                        return false;
                    case 9:
                        // Reads the operand as a string of flags indexed by obj: with operand
                        // "0110", obj 1 or 2 gives true, obj 0 gives false, and obj 4 or -1 gives
                        // false because the index falls outside the string.
                        int intValue = ((Integer) obj).intValue();
                        String str = (String) rule.operand;
                        if (intValue >= 0 && str.length() > intValue && str.charAt(intValue) == '1') {
                            return true;
                        }
                        return false;
                    default:
                        return false;
                }
                break;
            default:
                // Any type other than 6 to 12 lands here and supports only the two remainder
                // tests; every other operator yields false.
                switch (rule.operator) {
                    case 5:
                        // Integer divisibility: obj 10 with operand 5 leaves 0 and matches, and
                        // obj 10 with operand 3 leaves 1 and fails. An operand of 0 throws
                        // ArithmeticException.
                        if (((Integer) obj).intValue() % ((Integer) rule.operand).intValue() == 0) {
                            return true;
                        }
                        return false;
                    case 7:
                        // Float remainder: 7.5 % 2.5 is 0.0 and matches; a zero operand gives NaN,
                        // which is not equal to 0.0, so the result is false.
                        if (((Float) obj).floatValue() % ((Float) rule.operand).floatValue() == 0.0f) {
                            return true;
                        }
                        return false;
                    default:
                        return false;
                }
        }
        return value;
    }


    @Override
    public void execute(Object obj) {
        PhaseController phaseController = null;
        switch (this.type) {
            // Handles a collapse in this order: log, record the OnCollapse event, queue
            // ListenerTask codes 11, 12 and 13 for each list's matching entries, then code 14 for
            // the phase view.
            case 4:
                phaseController = (PhaseController) obj;
                Object[] args = new Object[0];
                Logger.log(phaseController.logTag, "AdPhase - onCollapsed", false, args);

                phaseController.getPhaseView().phaseTracker.track(EventType.OnCollapse);
                Class<?> cls = PhaseListener.class;
                Iterator it = phaseController.listeners.iterator();
                while (it.hasNext()) {
                    PhaseListener listener = (PhaseListener) it.next();
                    // A null entry passes the cast but fails isInstance, so it is skipped rather
                    // than dispatched.
                    if (!cls.isInstance(listener)) {
                        continue;
                    }
                    CallbackDispatcher.dispatch(new ListenerTask(listener, 11));
                }
                cls = PhaseListener.class;
                Iterator it2 = phaseController.secondaryListeners.iterator();
                while (it2.hasNext()) {
                    PhaseListener listener = (PhaseListener) it2.next();
                    if (!cls.isInstance(listener)) {
                        continue;
                    }
                    CallbackDispatcher.dispatch(new ListenerTask(listener, 12));
                }
                cls = PhaseListener.class;
                Iterator it3 = phaseController.observers.iterator();
                while (it3.hasNext()) {
                    ViewObserver observer = (ViewObserver) it3.next();
                    // An observer is queued only when it also implements PhaseListener, and other
                    // ViewObserver entries are passed over.
                    if (!cls.isInstance(observer)) {
                        continue;
                    }
                    CallbackDispatcher.dispatch(new ListenerTask(observer, 13));
                }
                cls = PhaseListener.class;
                PhaseView phaseView = phaseController.getPhaseView();
                // If the view is null or not a PhaseListener, the case ends without dispatching
                // code 14.
                if (!cls.isInstance(phaseView)) {
                    break;
                }
                CallbackDispatcher.dispatch(new ListenerTask(phaseView, 14));
                break;
            case 5:
                ((PhaseController) obj).process();
                break;
            case 20:
                ((AdProcessCallback) obj).processDestroy();
                break;
            case 21:
                ((AdProcessCallback) obj).processLoadSuccess();
                break;
            case 22:
                ((AdProcessCallback) obj).processExpired();
                break;
            case 23:
                ((AdProcessCallback) obj).processClicked();
                break;
            case 24:
                ((AdProcessCallback) obj).processVisibilityTrackerImpression();
                break;
            case 25:
                ((AdProcessCallback) obj).processShown();
                break;
            case 26:
                ((AdProcessCallback) obj).processClosed();
                break;
            case 27:
                ((AdProcessCallback) obj).processFillAd();
                break;
            // Every type not listed above casts obj to AdProcessCallback and reports it finished.
            default:
                ((AdProcessCallback) obj).processFinished();
                break;
        }
    }

    @Override
    public Object get() {
        // Type 0 returns the warning that AdUtils logs when ACCESS_NETWORK_STATE is missing. Types
        // 16 to 18 relay AdRequest messages, and any other type returns "Request start".
        switch (this.type) {
            case 0:
                Handler handler2 = AdUtils.mainHandler;
                return "Manifest permission not found: android.permission.ACCESS_NETWORK_STATE. Check the integration.";
            case 1:
                Calendar calendar;
                // Falls back to a US-locale calendar, then to a GMT US-locale one, so a failure
                // with the default locale or zone still yields a calendar.
                try {
                    calendar = Calendar.getInstance();
                } catch (Throwable e) {
                    try {
                        calendar = Calendar.getInstance(Locale.US);
                    } catch (Throwable fallbackError) {
                        calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.US);
                    }
                }
                // Field 1 is Calendar.YEAR, so this returns the current year boxed as an Integer.
                return calendar.get(1);
            case 16:
                return AdRequest.destroyedMessage();
            case 17:
                return AdRequest.canceledMessage();
            case 18:
                return AdRequest.timedOutMessage();
            default:
                return "Request start";
        }
    }

    /**
     * ID3 version 2 uses three-character frame ids, so for that version the fourth id byte is
     * ignored and only the first three must match.
     */
    public boolean evaluate(int version, int id0, int id1, int id2, int id3) {
        switch (this.type) {
            // Type 15 rejects every frame.
            case 15:
                return false;
            default:
                // frame id "COMM" or "MLLT"
                return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2))
                        || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2));
        }
    }


}
