/*
 * Carries either a success value with its delivery listener or a RichError. Each constructor fills
 * one side and sets the other to null. The nested SuccessListener and ErrorListener are the
 * callbacks that requests report to.
 */
package rich;

public class Result2 {

    public final Object value;
    public final ResponseDelivery.ResponseListener listener;
    public final RichError error;
    public boolean hasResult = false;

    public Result2(Object value, ResponseDelivery.ResponseListener listener) {
        this.value = value;
        this.listener = listener;
        this.error = null;
    }

    public Result2(RichError error) {
        this.value = null;
        this.listener = null;
        this.error = error;
    }

    public interface SuccessListener {

        void onSuccess(Object object);
    }


    public interface ErrorListener {

        void onError(RichError error);
    }


}
