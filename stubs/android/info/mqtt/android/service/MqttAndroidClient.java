/*
 * Stand-in for info.mqtt.android.service.MqttAndroidClient (the Paho Android service fork, which no
 * registry here serves): the members the app calls, handed on to Paho's MqttAsyncClient, with every
 * callback delivered on the main thread as the Android client does.
 */
package info.mqtt.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient {
  private final Handler main = new Handler(Looper.getMainLooper());
  private final MqttAsyncClient client;
  private IMqttToken connecting;

  /**
   * The context is never used and no service is bound, and a server URI that Paho rejects makes
   * this constructor throw. The Android client creates its Paho client only when its service
   * connects.
   */
  public MqttAndroidClient(Context context, String serverURI, String clientId) {
    try {
      // Messages in flight are kept in memory only, unlike the Android client's service, which by
      // default keeps them in files.
      client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
    } catch (MqttException e) {
      throw new IllegalArgumentException(e);
    }
  }

  public void setCallback(MqttCallback callback) {
    client.setCallback(new MqttCallbackExtended() {
      @Override
      public void connectComplete(boolean reconnect, String serverURI) {
        if (callback instanceof MqttCallbackExtended) {
          main.post(() -> ((MqttCallbackExtended) callback).connectComplete(reconnect, serverURI));
        }
      }

      @Override
      public void connectionLost(Throwable cause) {
        main.post(() -> callback.connectionLost(cause));
      }

      @Override
      public void messageArrived(String topic, MqttMessage message) {
        main.post(() -> {
          try {
            callback.messageArrived(topic, message);
          } catch (Exception e) {
            throw new RuntimeException(e);
          }
        });
      }

      @Override
      public void deliveryComplete(IMqttDeliveryToken token) {
        main.post(() -> callback.deliveryComplete(token));
      }
    });
  }

  public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback)
      throws MqttException {
    connecting = client.connect(options, userContext, onMain(callback));
    return connecting;
  }

  /** Like the Android service, which runs one operation after another: a connect still under way finishes first. */
  public IMqttToken disconnect(Object userContext, IMqttActionListener callback) throws MqttException {
    if (connecting != null && !connecting.isComplete()) {
      try {
        connecting.waitForCompletion(5000);
      } catch (MqttException failed) {
        // the connect failed; the disconnect below reports the client's state
      }
    }
    return client.disconnect(userContext, onMain(callback));
  }

  public IMqttToken subscribe(String topic, int qos, Object userContext, IMqttActionListener callback)
      throws MqttException {
    return client.subscribe(topic, qos, userContext, onMain(callback));
  }

  public IMqttToken unsubscribe(String topic, Object userContext, IMqttActionListener callback)
      throws MqttException {
    return client.unsubscribe(topic, userContext, onMain(callback));
  }

  public IMqttDeliveryToken publish(String topic, byte[] payload, int qos, boolean retained,
      Object userContext, IMqttActionListener callback) throws MqttException {
    return client.publish(topic, payload, qos, retained, userContext, onMain(callback));
  }

  public void setBufferOpts(DisconnectedBufferOptions bufferOpts) {
    client.setBufferOpts(bufferOpts);
  }

  private IMqttActionListener onMain(IMqttActionListener listener) {
    if (listener == null) {
      return null;
    }
    return new IMqttActionListener() {
      @Override
      public void onSuccess(IMqttToken token) {
        main.post(() -> listener.onSuccess(token));
      }

      @Override
      public void onFailure(IMqttToken token, Throwable exception) {
        main.post(() -> listener.onFailure(token, exception));
      }
    };
  }
}
