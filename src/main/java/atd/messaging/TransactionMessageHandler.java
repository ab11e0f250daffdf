package atd.messaging;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import atd.exception.ThreeDsException;
import atd.http.AbstractMessageExchange;
import atd.http.AuthRequest;
import atd.http.AuthResponse;
import atd.http.ContentTypes;
import atd.jwe.JweCodec;
import atd.jwe.JweObject;
import atd.message.AuthRequestMessage;
import atd.message.AuthResponseMessage;
import atd.message.ErrorMessage;
import atd.payload.JsonPayload;
import atd.payload.MessageFormat;
import atd.protocol.ErrorCode;
import atd.protocol.MessageType;
import atd.strings.StringDecoder;

import com.adyen.threeds2.internal.Charsets;
import com.adyen.threeds2.internal.SupportedVersions;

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
class TransactionMessageHandler extends AbstractMessageExchange {

    private static final Charset CHARSET = Charsets.DEFAULT;
    /**
     * Both limits are 10 s, i.e. 10000 ms, which fits in an int without overflow.
     */
    private static final int CONNECT_TIMEOUT_MILLIS = (int) TimeUnit.SECONDS.toMillis(10L);
    private static final int READ_TIMEOUT_MILLIS = (int) TimeUnit.SECONDS.toMillis(10L);

    @NonNull
    private final String sdkReferenceId;

    @NonNull
    private final JweCodec jweCodec;

    @AnyThread
    public TransactionMessageHandler(@NonNull final String sdkReferenceId, @NonNull final JweCodec jweCodec) {
        this.sdkReferenceId = sdkReferenceId;
        this.jweCodec = jweCodec;
    }

    @Override
    public int getConnectTimeout() {
        return CONNECT_TIMEOUT_MILLIS;
    }

    @Override
    public int getReadTimeout() {
        return READ_TIMEOUT_MILLIS;
    }

    @AnyThread
    public final Callable<AuthResponseMessage> createCallable(@NonNull final AuthRequestMessage request) {
        return new Callable<AuthResponseMessage>() {
            @WorkerThread
            @Override
            @SuppressLint("SyntheticAccessor")
            public AuthResponseMessage call() throws ThreeDsException {
                final AuthResponseMessage response = sendRequest(request);
                return validateResponse(response, request);
            }
        };
    }

    @WorkerThread
    @Nullable
    private AuthResponseMessage sendRequest(@NonNull final AuthRequestMessage request) throws ThreeDsException {
        final AuthRequest authRequest;
        try {
            // Serialization and encryption failures are not mapped to a protocol ErrorCode; they
            // are rethrown unchecked.
            authRequest = buildRequest(request);
        } catch (JSONException | GeneralSecurityException e) {
            throw new RuntimeException(e);
        }

        final AuthResponse response;
        try {
            response = exchange(authRequest);
        } catch (SocketTimeoutException e) {
            throw new ThreeDsException(StringDecoder.decode(-7178741807963883914L), e, ErrorCode.TRANSACTION_TIMED_OUT);
        } catch (IOException e) {
            throw new ThreeDsException(StringDecoder.decode(-7178741919633033610L), e, ErrorCode.SYSTEM_CONNECTION_FAILURE);
        }
        return parseResponse(response);
    }

    @NonNull
    private AuthRequest buildRequest(final @NonNull AuthRequestMessage request) throws JSONException, GeneralSecurityException {
        final AuthRequest.AuthRequestBuilder builder = new AuthRequest.AuthRequestBuilder()
                .sdkReferenceId(sdkReferenceId);

        // Encrypted requests are serialized to JSON first, then wrapped as a JWE and sent in JOSE
        // format. Other requests go out as plain JSON bytes.
        if (request.isEncrypted()) {
            builder.messageFormat(MessageFormat.jose())
                    .payload(encryptPayload(serializePayload((JsonPayload) request)));
        } else {
            builder.messageFormat(MessageFormat.json())
                    .payload(serializePayload((JsonPayload) request));
        }

        return builder.build();
    }

    @NonNull
    private byte[] serializePayload(@NonNull final JsonPayload request) throws JSONException {
        return request.toJson().toString().getBytes(CHARSET);
    }

    @NonNull
    private byte[] encryptPayload(@NonNull final byte[] payload) throws GeneralSecurityException {
        final JweObject jweObject = jweCodec.encrypt(payload);
        return jweObject.serialize().getBytes(CHARSET);
    }

    @Nullable
    private AuthResponseMessage parseResponse(@NonNull final AuthResponse response) throws ThreeDsException {
        final AuthResponseMessage result;

        // An absent or empty body yields null rather than an error; validateResponse decides
        // whether null is acceptable.
        byte[] content = response.getPayload();
        if (content != null && content.length > 0) {
            final ContentTypes.ContentTypeInfo contentTypeInfo = ContentTypes.parse(response.getContentType());
            final ContentTypes.ContentType contentType = (contentTypeInfo != null) ? contentTypeInfo.getContentType() : null;
            final Charset charset = (contentTypeInfo != null) ? contentTypeInfo.getCharset() : null;
            // Only APPLICATION_JOSE counts as encrypted. A missing or unparsable content type is
            // neither JOSE nor JSON, so it is rejected below.
            final boolean encrypted = contentType == ContentTypes.ContentType.APPLICATION_JOSE;

            if (encrypted) {
                try {
                    content = decryptPayload(content, charset);
                } catch (GeneralSecurityException e) {
                    throw new ThreeDsException(StringDecoder.decode(-7178742052777019786L), e, ErrorCode.DATA_DECRYPTION_FAILURE);
                }
            }

            // After decryption the inner content is not type-checked; an unencrypted body must be
            // declared JSON.
            if (!encrypted && contentType != ContentTypes.ContentType.APPLICATION_JSON) {
                throw new ThreeDsException(StringDecoder.decode(-7178742263230417290L), ErrorCode.MESSAGE_RECEIVED_INVALID);
            }

            final JSONObject json;
            try {
                json = parseJsonObject(content, charset);
            } catch (JSONException e) {
                throw new ThreeDsException(StringDecoder.decode(-7178742203100875146L), e, ErrorCode.MESSAGE_RECEIVED_INVALID);
            }
            result = AuthResponseMessage.fromJson(json);

            // Error messages are rejected when they arrive unencrypted; only encrypted error
            // messages are returned.
            if (!encrypted && result.isError()) {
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
        // The declared charset is used when present; otherwise CHARSET applies, both here and when
        // parsing JSON.
        final JweObject jweObject = JweObject.parse(new String(payload, (charset == null) ? CHARSET : charset));
        return jweCodec.decrypt(jweObject);
    }

    @NonNull
    private JSONObject parseJsonObject(@NonNull byte[] payload, @Nullable final Charset charset)
            throws JSONException {
        final String json = new String(payload, (charset == null) ? CHARSET : charset);
        return new JSONObject(json);
    }

    @Nullable
    private AuthResponseMessage validateResponse(@Nullable final AuthResponseMessage response,
                                                 @NonNull final AuthRequestMessage request)
            throws ThreeDsException {

        // Null is allowed only when the request itself was an ERROR message; every other request
        // needs a response body.
        if (response == null && !MessageType.ERROR.equals(request.getMessageType())) {
            throw new ThreeDsException(StringDecoder.decode(-7178742688432179594L), ErrorCode.MESSAGE_RECEIVED_INVALID);
        }

        // Error responses skip these checks. Any other response must echo the request's protocol
        // version and all three transaction IDs.
        if (response != null && !MessageType.ERROR.equals(response.getMessageType())) {
            if (!request.getProtocolVersion().equals(response.getProtocolVersion())) {
                // The error text lists every supported version, joined with a decoded separator.
                final String supportedVersions = TextUtils.join(StringDecoder.decode(-7178742812986231178L), SupportedVersions.getAll());
                final String errorMessage = String.format(StringDecoder.decode(-7178742821576165770L), response.getProtocolVersion(), supportedVersions);
                throw new ThreeDsException(errorMessage, ErrorCode.MESSAGE_VERSION_NOT_SUPPORTED);
            }

            // IDs compare case-insensitively, so values that differ only in letter case still
            // match.
            if (!request.getSdkTransId().equalsIgnoreCase(response.getSdkTransId())) {
                throw new ThreeDsException(StringDecoder.decode(-7178743036324530570L), ErrorCode.TRANSACTION_ID_NOT_RECOGNIZED);
            }

            if (!request.getAcsTransId().equalsIgnoreCase(response.getAcsTransId())) {
                throw new ThreeDsException(StringDecoder.decode(-7178743195238320522L), ErrorCode.TRANSACTION_ID_NOT_RECOGNIZED);
            }

            if (!request.getDsTransId().equalsIgnoreCase(response.getDsTransId())) {
                throw new ThreeDsException(StringDecoder.decode(-7178743341267208586L), ErrorCode.TRANSACTION_ID_NOT_RECOGNIZED);
            }

            if (response instanceof ErrorMessage && request.getDeviceChannel() != ((ErrorMessage) response).getDeviceChannel()) {
                throw new ThreeDsException(StringDecoder.decode(-7178743487296096650L), ErrorCode.DATA_DECRYPTION_FAILURE);
            }
        }

        return response;
    }
}
