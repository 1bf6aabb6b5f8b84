/*
 * Builds an HCIServiceResultFrame from a JSON object by copying the optional id, err, errTxt and
 * meth fields. It then deserializes the res object into a class chosen by the method name. The
 * class name is the name of HCIServiceResult followed by an underscore and the method string, with
 * Subscription shortened to Subscr, and the class is loaded by reflection. Without meth, the res
 * field is not read at all.
 */
package de.talnolor.hci.client;

import android.util.Log;

import de.talnolor.gson.JsonDeserializationContext;
import de.talnolor.gson.JsonDeserializer;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;
import de.talnolor.hci.model.HCIServiceError;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceResult;
import de.talnolor.hci.model.HCIServiceResultFrame;

import java.lang.reflect.Type;

/**
 * Deserializer for {@link HCIServiceResultFrame} and {@link HCIServiceResult}
 * <p/>
 * <p>The result class is chosen from the method name of the frame.</p>
 */
public class HciResultFrameDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return deserializeFrame(json, typeOfT, context);
    }

    public HCIServiceResultFrame deserializeFrame(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        HCIServiceResultFrame frame = new HCIServiceResultFrame();

        JsonObject jsonObject = json.getAsJsonObject();

        JsonElement id = jsonObject.get("id");
        if (id != null) {
            frame.setId(id.getAsString());
        }

        JsonElement err = jsonObject.get("err");
        if (err != null) {
            frame.setErr(HCIServiceError.fromValue(err.getAsString()));
        }

        JsonElement errTxt = jsonObject.get("errTxt");
        if (errTxt != null) {
            frame.setErrTxt(errTxt.getAsString());
        }

        JsonElement meth = jsonObject.get("meth");

        if (meth != null) {
            frame.setMeth(HCIServiceMethod.fromValue(meth.getAsString()));

            //add result to serviceResult
            HCIServiceResult serviceResult = null;
            // Example: a meth of FooSubscription resolves to the class HCIServiceResult_FooSubscr
            // in the same package.
            String serviceMethodString = meth.getAsString().replace("Subscription","Subscr");
            // A missing class or a bad res object is only logged, which leaves a frame that has
            // its method set but a null result.
            try {
                String resultClassName = HCIServiceResult.class.getName() + "_" + serviceMethodString;
                JsonObject jsonResult = jsonObject.getAsJsonObject("res");
                serviceResult = (HCIServiceResult) context.deserialize(jsonResult, Class.forName(resultClassName));
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), e.getClass() + " on deserializing HCIServiceResult_" + serviceMethodString, e);
            }
            frame.setRes(serviceResult);
        }

        return frame;
    }

}
