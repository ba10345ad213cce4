/*
 * Builds one call to a SOAP web service and runs it on an AsyncTask, passing the parsed result to
 * a callback on the main thread. The constructor fixes the method name and copies the parameters.
 * The SOAP action is the namespace followed by the method name. executeList and executeSingle each
 * start a task that sends every parameter as a property in a SOAP 1.1 envelope, reduces the reply
 * to an ApiResult, and in onPostExecute parses the reply text as JSON into List<T> or a single T.
 * The element class is read by reflection from the callback, so the callback's first generic
 * interface must carry a concrete type argument.
 */
package app.network.soap;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import timber.log.Timber;

public class SoapRequest<T> {

    /**
     * Read from the lab.endpoint system property when each request is built, falling back to the
     * built-in service address otherwise.
     */
    public String endpointUrl = System.getProperty("lab.endpoint",
            "http://203.0.113.10/PathLabApp/Design/ProApp/Services/PathLabService.asmx");

    /**
     * Used both as the request element's namespace and as the prefix of the SOAP action.
     */
    public String namespace = "http://tempuri.org/";

    public String methodName;
    public String soapAction;
    public HashMap<String, Object> params;

    public SoapRequest(String methodName, HashMap<String, Object> params) {
        this.methodName = methodName;
        // Field initialisers run before the constructor body, so namespace is already set here.
        this.soapAction = namespace + methodName;
        // A copy: the request reads it on a background thread while the caller may change its map.
        this.params = new HashMap<>(params);
    }

    public void executeList(ListCallback<T> callback) {
        // A new task per call, since an AsyncTask instance can be executed only once.
        ListCallTask task = new ListCallTask(endpointUrl, namespace, methodName, soapAction, params, callback);
        task.execute();
    }

    public void executeSingle(SingleCallback<T> callback) {
        ObjectCallTask task = new ObjectCallTask(endpointUrl, namespace, methodName, soapAction, params, callback);
        task.execute();
    }

    public interface ListCallback<T> {
        /**
         * The request's parameters are returned with the result so one callback can tell which
         * request finished.
         */
        void onSuccess(HashMap<String, Object> params, List<T> result);
        void onError(String message);
    }

    public interface SingleCallback<T> {
        void onSuccess(HashMap<String, Object> params, T result);
        void onError(String message);
    }

    @SuppressLint("StaticFieldLeak")
    public class ListCallTask extends AsyncTask<Void, Void, ApiResult> {

        public String namespace;
        public String methodName;
        public String soapAction;
        public HashMap<String, Object> params;
        public ListCallback<T> callback;
        /**
         * Kept as a field so onPostExecute can log the request and response dumps captured during
         * the call.
         */
        public HttpTransportSE transport;

        public ListCallTask(String endpointUrl,
                     String namespace,
                     String methodName,
                     String soapAction,
                     HashMap<String, Object> params,
                     ListCallback<T> callback) {
            this.namespace = namespace;
            this.methodName = methodName;
            this.soapAction = soapAction;
            this.callback = callback;
            this.params = params;
            transport = new HttpTransportSE(endpointUrl);
        }

        @Override
        public ApiResult doInBackground(Void... voids) {

            SoapObject request = new SoapObject(namespace, methodName);
            // Each map entry becomes one property named by its key; HashMap order is unspecified,
            // so properties may be written in any order.
            for (String key : params.keySet()) {
                request.addProperty(key, params.get(key));
            }

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // implicitTypes leaves out type attributes on the properties, and dotNet switches
            // ksoap2 to the serialisation style used by .NET services.
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            // Needed for requestDump and responseDump to be filled in for the logging in
            // onPostExecute.
            transport.debug = true;

            // Stays empty when the transport call succeeds; it is reported only if no response
            // body is found.
            String exMessage = "";
            // Transport failures are caught and remembered rather than thrown, so control still
            // reaches getResponse below, which then finds no response.
            try {
                transport.call(soapAction, envelope);
            } catch (HttpResponseException httpResponseException) {
                exMessage = httpResponseException.getMessage();

            } catch (IOException ioException) {
                exMessage = ioException.getMessage();

            } catch (XmlPullParserException parserException) {
                exMessage = parserException.getMessage();

            }

            //returning the response
            ApiResult result = new ApiResult(true, "");
            try {
                // getResponse throws SoapFault when the body holds a fault; otherwise the reply
                // object is turned into text with String.valueOf, which is expected to be JSON.
                Object response = envelope.getResponse();
                if (response != null) {
                    result.setMessage(String.valueOf(response));
                } else {
                    // A missing response becomes a failure carrying the transport error, or empty
                    // text if the call itself raised nothing.
                    result.setSuccess(false);
                    result.setMessage(exMessage);
                }
            } catch (SoapFault soapFault) {
                result.setSuccess(false);
                result.setMessage(soapFault.getMessage());
            }

            return result;
        }

        @Override
        public void onPostExecute(ApiResult apiResult) {
            super.onPostExecute(apiResult);

            Timber.d("request %s", transport.requestDump);
            Timber.d("response %s", transport.responseDump);

            if (apiResult.isSuccess()) {
                try {
                    Gson gson = new Gson();
                    // Needs the callback's class to name a concrete element type, e.g. a class
                    // implementing ListCallback<Centre>; otherwise the cast in getTypeArgument
                    // fails.
                    Class clazz = resolveClass(SoapRequest.this, callback);

                    try {
                        // A reply like a JSON array of two centres with clazz Centre gives a
                        // two-element List<Centre>; empty text makes Gson return null, which goes
                        // to onError.
                        List<T> value = gson.fromJson(apiResult.getMessage(), new ListParamType<T>(clazz));
                        if (value != null) {
                            callback.onSuccess(params, value);
                        } else {
                            callback.onError(apiResult.getMessage());
                        }
                    } catch (JsonSyntaxException e) {
                        // Malformed JSON is reported through the helper as a fixed message, not
                        // Gson's exception text.
                        callback.onError(ErrorMessageHelper.getErrorMessage(e));
                    }

                } catch (IllegalStateException e) {
                    // An IllegalStateException from the parsing step is reported with its own
                    // message instead of reaching the main thread uncaught.
                    callback.onError(e.getMessage());
                }
            } else {
                callback.onError(apiResult.getMessage());
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ObjectCallTask extends AsyncTask<Void, Void, ApiResult> {

        public String namespace;
        public String methodName;
        public String soapAction;
        public HashMap<String, Object> params;
        public SingleCallback<T> callback;
        public HttpTransportSE transport;

        public ObjectCallTask(String endpointUrl,
                       String namespace,
                       String methodName,
                       String soapAction,
                       HashMap<String, Object> params,
                       SingleCallback<T> callback) {
            this.namespace = namespace;
            this.methodName = methodName;
            this.soapAction = soapAction;
            this.callback = callback;
            this.params = params;
            // Each task owns its transport, so dumps from one call never mix with another's.
            transport = new HttpTransportSE(endpointUrl);
        }

        @Override
        public ApiResult doInBackground(Void... voids) {

            SoapObject request = new SoapObject(namespace, methodName);
            for (String key : params.keySet()) {
                request.addProperty(key, params.get(key));
            }

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;

            transport.debug = true;

            String exMessage = "";
            try {
                // Failures here are recorded, not rethrown; getResponse below then decides the
                // result.
                transport.call(soapAction, envelope);
            } catch (HttpResponseException httpResponseException) {
                exMessage = httpResponseException.getMessage();

            } catch (IOException ioException) {
                exMessage = ioException.getMessage();

            } catch (XmlPullParserException parserException) {
                exMessage = parserException.getMessage();

            }

            //returning the response
            ApiResult result = new ApiResult(true, "");
            try {
                // A SoapFault in the reply body is thrown here and becomes a failure with the
                // fault's message.
                Object response = envelope.getResponse();
                if (response != null) {
                    result.setMessage(String.valueOf(response));
                } else {
                    result.setSuccess(false);
                    result.setMessage(exMessage);
                }
            } catch (SoapFault soapFault) {
                result.setSuccess(false);
                result.setMessage(soapFault.getMessage());
            }

            return result;
        }

        @Override
        public void onPostExecute(ApiResult apiResult) {
            super.onPostExecute(apiResult);

            Timber.d("request %s", transport.requestDump);
            Timber.d("response %s", transport.responseDump);

            if (apiResult.isSuccess()) {
                try {
                    Gson gson = new Gson();
                    // The element class comes from the callback's first generic interface, e.g.
                    // SingleCallback<Centre> yields Centre.class.
                    Class clazz = resolveClass(SoapRequest.this, callback);

                    try {
                        // A JSON object reply with clazz Centre yields one Centre; empty text
                        // yields null and is sent to onError with the raw reply.
                        T value = gson.fromJson(apiResult.getMessage(), new ObjectParamType<T>(clazz));
                        if (value != null) {
                            callback.onSuccess(params, value);
                        } else {
                            callback.onError(apiResult.getMessage());
                        }
                    } catch (JsonSyntaxException e) {
                        callback.onError(ErrorMessageHelper.getErrorMessage(e));
                    }

                } catch (IllegalStateException e) {
                    callback.onError(e.getMessage());
                }
            } else {
                callback.onError(apiResult.getMessage());
            }
        }
    }

    public static Class resolveClass(SoapRequest request, Object parent) {
        // Static entry point that delegates to the request's getTypeArgument.
        return request.getTypeArgument(parent);
    }

    // Type argument of the first generic interface the callback implements
    public final Class getTypeArgument(Object parent) {
        // For a callback class implementing ListCallback<Centre> first, getGenericInterfaces()[0]
        // is ListCallback<Centre> and its argument 0 is Centre.class; a callback whose first
        // interface has no type argument makes the ParameterizedType cast throw
        // ClassCastException.
        return (Class) ((ParameterizedType) parent.getClass()
                .getGenericInterfaces()[0])
                .getActualTypeArguments()[0];
    }

}
