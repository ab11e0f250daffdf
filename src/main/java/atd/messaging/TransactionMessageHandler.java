/*
 * Turns each request into a Callable that builds the outgoing message, passes it to the inherited
 * a(...) call, and then checks the reply. When the request's i() is true, its serialized JSON goes
 * through jweCodec before it is attached; otherwise the JSON bytes are attached unchanged. A reply
 * is decrypted when its content type is APPLICATION_JOSE, parsed as JSON, and then compared field
 * by field against the request. Network, decryption, content-type and parse failures become
 * ThreeDsException with a specific ErrorCode. sdkReferenceId and jweCodec are set once and shared
 * by every Callable that one handler builds.
 */
package atd.messaging;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import atd.exception.ThreeDsException;
import atd.protocol.ErrorCode;
import atd.strings.StringDecoder;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends 3DS2 protocol messages and validates the received responses.
 */
class TransactionMessageHandler extends atd.a.a {

    /**
     * Encodes outgoing JSON and JWE text, and is the fallback for reading a reply whose content
     * type gives no charset.
     */
    private static final Charset CHARSET = com.adyen.threeds2.internal.b.a;
    /**
     * Both constants come to 10 seconds, that is 10000 ms, and are returned as ints by a() and
     * b().
     */
    private static final int CONNECT_TIMEOUT_MILLIS = (int) TimeUnit.SECONDS.toMillis(10L);
    private static final int READ_TIMEOUT_MILLIS = (int) TimeUnit.SECONDS.toMillis(10L);

    @NonNull
    private final String sdkReferenceId;

    @NonNull
    private final atd.f0.a jweCodec;

    @AnyThread
    public TransactionMessageHandler(@NonNull final String sdkReferenceId, @NonNull final atd.f0.a jweCodec) {
        this.sdkReferenceId = sdkReferenceId;
        this.jweCodec = jweCodec;
    }

    @Override
    public int a() {
        return CONNECT_TIMEOUT_MILLIS;
    }

    @Override
    public int b() {
        return READ_TIMEOUT_MILLIS;
    }

    /**
     * Nothing is sent until call() runs. Because call() sends first and validates second,
     * validateResponse only sees replies that already passed parseResponse's content-type and JSON
     * checks.
     */
    @AnyThread
    public final Callable<atd.d.j> createCallable(@NonNull final atd.d.i request) {
        return new Callable<atd.d.j>() {
            @WorkerThread
            @Override
            @SuppressLint("SyntheticAccessor")
            public atd.d.j call() throws ThreeDsException, atd.a0.a {
                final atd.d.j response = sendRequest(request);
                return validateResponse(response, request);
            }
        };
    }

    @WorkerThread
    @Nullable
    private atd.d.j sendRequest(@NonNull final atd.d.i request) throws ThreeDsException, atd.a0.a {
        final atd.a.i authRequest;
        try {
            authRequest = buildRequest(request);
        } catch (JSONException | GeneralSecurityException e) {
            // Build failures get no ErrorCode; they leave call() wrapped in an unchecked
            // RuntimeException.
            throw new RuntimeException(e);
        }

        final atd.a.j response;
        try {
            response = a(authRequest);
        } catch (SocketTimeoutException e) {
            throw new ThreeDsException(StringDecoder.decode(-7178741807963883914L), e, ErrorCode.TRANSACTION_TIMED_OUT);
        } catch (IOException e) {
            throw new ThreeDsException(StringDecoder.decode(-7178741919633033610L), e, ErrorCode.SYSTEM_CONNECTION_FAILURE);
        }
        return parseResponse(response);
    }

    @NonNull
    private atd.a.i buildRequest(final @NonNull atd.d.i request) throws JSONException, GeneralSecurityException {
        final atd.a.i.a builder = new atd.a.i.a()
                .a(sdkReferenceId);

        // The i() flag decides which atd.f.a value the builder receives and whether the JSON bytes
        // pass through encryptPayload first.
        if (request.i()) {
            builder.a(atd.f.a.a())
                    .a(encryptPayload(serializePayload((atd.f.b) request)));
        } else {
            builder.a(atd.f.a.b())
                    .a(serializePayload((atd.f.b) request));
        }

        return builder.a();
    }

    @NonNull
    private byte[] serializePayload(@NonNull final atd.f.b request) throws JSONException {
        // buildRequest casts every request to atd.f.b before calling this, so a request of another
        // type fails with ClassCastException, which is not caught.
        return request.a().toString().getBytes(CHARSET);
    }

    @NonNull
    private byte[] encryptPayload(@NonNull final byte[] payload) throws GeneralSecurityException {
        final atd.f0.h jweObject = jweCodec.a(payload);
        return jweObject.e().getBytes(CHARSET);
    }

    @Nullable
    private atd.d.j parseResponse(@NonNull final atd.a.j response) throws ThreeDsException, atd.a0.a {
        final atd.d.j result;

        byte[] content = response.a();
        // A missing or empty body gives null rather than an error here; validateResponse decides
        // whether null is acceptable.
        if (content != null && content.length > 0) {
            final atd.a.e.b contentTypeInfo = atd.a.e.a(response.b());
            final atd.a.e.a contentType = (contentTypeInfo != null) ? contentTypeInfo.b() : null;
            final Charset charset = (contentTypeInfo != null) ? contentTypeInfo.a() : null;
            // Only the declared content type decides whether to decrypt. A missing or unrecognized
            // header leaves contentType null, which then fails the APPLICATION_JSON check below.
            final boolean encrypted = contentType == atd.a.e.a.APPLICATION_JOSE;

            if (encrypted) {
                try {
                    content = decryptPayload(content, charset);
                } catch (GeneralSecurityException e) {
                    throw new ThreeDsException(StringDecoder.decode(-7178742052777019786L), e, ErrorCode.DATA_DECRYPTION_FAILURE);
                }
            }

            // Decrypted bodies skip this check, while plain bodies must be declared
            // APPLICATION_JSON.
            if (!encrypted && contentType != atd.a.e.a.APPLICATION_JSON) {
                throw new ThreeDsException(StringDecoder.decode(-7178742263230417290L), ErrorCode.MESSAGE_RECEIVED_INVALID);
            }

            final JSONObject json;
            try {
                json = parseJsonObject(content, charset);
            } catch (JSONException e) {
                throw new ThreeDsException(StringDecoder.decode(-7178742203100875146L), e, ErrorCode.MESSAGE_RECEIVED_INVALID);
            }
            result = atd.d.j.a(json);

            // A plain reply whose parsed f() is true is rejected, so such a reply is accepted only
            // when it arrived encrypted.
            if (!encrypted && result.f()) {
                throw new ThreeDsException(StringDecoder.decode(-7178742456503945610L), ErrorCode.MESSAGE_RECEIVED_INVALID);
            }
        } else {
            result = null;
        }
        return result;
    }

    @NonNull
    private byte[] decryptPayload(@NonNull final byte[] payload, @Nullable final Charset charset)
            throws GeneralSecurityException {
        // The JWE text is read with the reply's declared charset, or with CHARSET if none is
        // declared. parseJsonObject later uses the same charset on the decrypted bytes.
        final atd.f0.h jweObject = atd.f0.h.a(new String(payload, (charset == null) ? CHARSET : charset));
        return jweCodec.a(jweObject);
    }

    @NonNull
    private JSONObject parseJsonObject(@NonNull byte[] payload, @Nullable final Charset charset)
            throws JSONException {
        final String json = new String(payload, (charset == null) ? CHARSET : charset);
        return new JSONObject(json);
    }

    @Nullable
    private atd.d.j validateResponse(@Nullable final atd.d.j response,
                                                 @NonNull final atd.d.i request)
            throws ThreeDsException {

        // A null reply is allowed only when the request's c() equals atd.e.d.ERROR; every other
        // request must receive a non-empty body.
        if (response == null && !atd.e.d.ERROR.equals(request.c())) {
            throw new ThreeDsException(StringDecoder.decode(-7178742688432179594L), ErrorCode.MESSAGE_RECEIVED_INVALID);
        }

        // A reply whose b() is ERROR skips every comparison below and is returned unchanged.
        if (response != null && !atd.e.d.ERROR.equals(response.b())) {
            if (!request.d().equals(response.c())) {
                // Only a version mismatch builds a formatted message, which lists the values from
                // the internal d.a() joined by a decoded separator.
                final String supportedVersions = TextUtils.join(StringDecoder.decode(-7178742812986231178L), com.adyen.threeds2.internal.d.a());
                final String errorMessage = String.format(StringDecoder.decode(-7178742821576165770L), response.c(), supportedVersions);
                throw new ThreeDsException(errorMessage, ErrorCode.MESSAGE_VERSION_NOT_SUPPORTED);
            }

            // This check and the two after it ignore case and all report
            // TRANSACTION_ID_NOT_RECOGNIZED; the first pair that differs decides which message is
            // thrown.
            if (!request.h().equalsIgnoreCase(response.e())) {
                throw new ThreeDsException(StringDecoder.decode(-7178743036324530570L), ErrorCode.TRANSACTION_ID_NOT_RECOGNIZED);
            }

            if (!request.b().equalsIgnoreCase(response.a())) {
                throw new ThreeDsException(StringDecoder.decode(-7178743195238320522L), ErrorCode.TRANSACTION_ID_NOT_RECOGNIZED);
            }

            if (!request.f().equalsIgnoreCase(response.d())) {
                throw new ThreeDsException(StringDecoder.decode(-7178743341267208586L), ErrorCode.TRANSACTION_ID_NOT_RECOGNIZED);
            }

            // Only atd.d.c replies are checked for g(). A value that differs from request.e() is
            // reported as DATA_DECRYPTION_FAILURE, not as an identifier error.
            if (response instanceof atd.d.c && request.e() != ((atd.d.c) response).g()) {
                throw new ThreeDsException(StringDecoder.decode(-7178743487296096650L), ErrorCode.DATA_DECRYPTION_FAILURE);
            }
        }

        return response;
    }
}
