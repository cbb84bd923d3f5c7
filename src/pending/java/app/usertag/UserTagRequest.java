/*
 * Collects device and user identifiers when constructed and turns them into two request payloads:
 * an RSA-encrypted JSON body of device identifiers, and a plain map of request parameters. The
 * constructor reads the identifiers once, letting non-empty values from RemoteSwitches replace the
 * device id, GAID and uuid, so later changes in their sources are not seen. encryptRequestBody
 * serializes device_id, gaid and uuid through buildDeviceJson, splits the JSON into pieces and
 * encrypts each with one of two embedded public keys. buildParams merges stored tag parameters
 * with fixed fields. Both output methods only read fields, so they can be called in any order.
 */
package app.usertag;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import db.UserTagStore;
import db.DeviceUtils;

import util.CollectionUtils;
import util.Log;
import util.DeviceInfo2;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import usertag.SdkConfig;

import remote.RemoteSwitches;

public class UserTagRequest {
    /**
     * Kept after construction because encryptRequestBody asks it which embedded key to use.
     */
    private SdkConfig config;

    private String deviceId;
    private String gaid;
    private String uuid;
    private String localLuid;
    private String userId;
    private String learningsId;
    private String countryCode;
    private String installTime;
    /**
     * Stays null when the store returns no tags; otherwise holds only pairs whose key and value
     * are both non-empty.
     */
    private Map<String, String> extraParams;

    /**
     * Base64 of X.509-encoded RSA public keys; the embedded newlines are skipped when decoded.
     */
    private final String publicKeyPrimary = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoMUv1ngzCqCZrvfKxlUy\n" +
            "3KTf4ljqtPL2fZaeSkWZk7Nzon6xsQYN6viljCFtpB0OGYV3AcKh4bRAXAezYViV\n" +
            "BF0DqPvm5PwemocFLxe5DRoZKNkFx5GohJRvkUPLgPJTyFR+jLNDtfuVu9sqejjz\n" +
            "JIOv0MAifDAtYSuVzOfIRvEXs7lFLb+HdNWX3OA3VWxtXJnfNwxPmfbx35ofKR6s\n" +
            "xY8/kQaHScjo3H8aT3Xdqg/YzpWCR53BOPmy6sKMPCJvNRfURmN4oduKENNIbZiR\n" +
            "V8PwZG+Xc4b88A12yEJ/CBalE4uJc72GsWYLZJXmjrNAHSI/wKUuCKpRZQXNTSt7\n" +
            "wwIDAQAB\n";
    private final String publicKeyAlternate = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAv/6dabUkVruyNBuOz++f\n" +
            "XlzzAr07hkxmp3TrggGuczyEym7I4wNhHQLX6r0umoD98Z1sOlb0gh2tp7kX0lV2\n" +
            "8YYK26wAahyBN4CblbQyaAuPTMxj52QdXcfm2RUMG85NV6Uq8t2M36/Mwqpgnbek\n" +
            "ScHWK9/WsR52nCHREEevjeMf3fT8O3UBlsirpKEyGKXhqjVUfhcbMip+9hyfkqIQ\n" +
            "sFtfqoF+hSp5dgIZYipJWtOR9ebNyhkB76Sow9i1GdE4wp7Kea+6T0DnNv74Cm9h\n" +
            "xypvoUMjSh4Y2SYqmTgpvnzLuuL61EggflBr/gpxmg7o4ZkCxdR637wH5b7ohCMe\n" +
            "TwIDAQAB";

    public UserTagRequest(SdkConfig _config) {
        config = _config;
        Context ctx = config.getContext();

        // On API levels below 26 deviceId stays null unless overridden, and buildDeviceJson then
        // leaves device_id out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deviceId = DeviceInfo2.getDeviceId(ctx);
        }
        // Each remote override wins only when non-empty, so an empty switch keeps the locally read
        // value.
        String testDeviceId = RemoteSwitches.getInstance().getDeviceIdOverride();
        if (!TextUtils.isEmpty(testDeviceId)) {
            deviceId = testDeviceId;
        }

        gaid = DeviceInfo2.getGaid(ctx);
        String testGaid = RemoteSwitches.getInstance().getGaidOverride();
        if (!TextUtils.isEmpty(testGaid)) {
            gaid = testGaid;
        }

        uuid = config.getUuid();
        String testUuid = RemoteSwitches.getInstance().getUuidOverride();
        if (!TextUtils.isEmpty(testUuid)) {
            uuid = testUuid;
        }

        localLuid = DeviceUtils.getLocalLuid(ctx);
        userId = DeviceUtils.getUserId(ctx);
        learningsId = config.getLearningsId();
        // Locale.US keeps the upper-casing independent of the device locale, where rules such as
        // Turkish dotted i would change letters.
        countryCode = DeviceInfo2.getCountryCode(ctx).toUpperCase(Locale.US);
        installTime = String.valueOf(config.getInstallTime());

        Map<String, String> map = UserTagStore.getTagParams(ctx);
        if (!CollectionUtils.isEmpty(map)) {
            extraParams = new HashMap<>();
            for (String key : map.keySet()) {
                String value = map.get(key);
                if (!CollectionUtils.isEmptyString(key) && !CollectionUtils.isEmptyString(value)) {
                    extraParams.put(key, value);
                }
            }
        }
    }

    /**
     * device_id and gaid are added only when non-empty, while uuid is always written.
     */
    private String buildDeviceJson() throws Throwable {
        JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(deviceId)) {
            jsonObject.put("device_id", deviceId);
        }
        if (!TextUtils.isEmpty(gaid)) {
            jsonObject.put("gaid", gaid);
        }
        jsonObject.put("uuid", uuid);
        return jsonObject.toString();
    }

    /*
     * 有些设备可以在本地获取到luid，优先使用本地luid
     * */
    @NotNull
    public String encryptRequestBody() {
        // With a local luid no body is built, and the result is the same empty string returned on
        // failure.
        if (!TextUtils.isEmpty(localLuid)) {
            Log.debug("UserTag_ConfigLoader", "has local luid, not add luid requestBody");
            return "";
        }
        try {
            String requestJson = buildDeviceJson();
            if (Log.isDebugEnabled()) Log.debug("UserTag_ConfigLoader", "request json: " + requestJson);
            List<String> chunks = new ArrayList<>();

            //按150个字符分块加密
            int MAX_ENCRYPT_BLOCK = 150;
            // A 320-character JSON gives pieces 0–149, 150–299 and 300–319, encrypted as three
            // blocks. Chunking is needed because one RSA OAEP operation accepts only a small
            // plaintext.
            for (int i = 0; i < requestJson.length(); i += MAX_ENCRYPT_BLOCK) {
                chunks.add(requestJson.substring(i, Math.min(i + MAX_ENCRYPT_BLOCK, requestJson.length())));
            }
            // The remote switch overrides the config, forcing the primary key even when the config
            // asks for the alternate.
            String keyStr = config.usePrimaryKey() ? publicKeyPrimary : publicKeyAlternate;
            if (RemoteSwitches.getInstance().isPrimaryKeyForced()) {
                keyStr = publicKeyPrimary;
            }
            byte[] publicKeyByte = Base64.decode(keyStr, 0);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(publicKeyByte));

            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < chunks.size(); i++) {
                byte[] encryptByte = cipher.doFinal(chunks.get(i).getBytes());
                // Base64.DEFAULT wraps lines, so each encoded piece can contain newlines; pieces
                // are joined by commas in chunk order.
                String afterEncrypt = Base64.encodeToString(encryptByte, Base64.DEFAULT);
                sb.append(afterEncrypt);
                if (i < chunks.size() - 1) {
                    sb.append(",");
                }
            }
            return sb.toString();
        } catch (Throwable t) {
            // Any failure in key parsing, cipher setup or encryption ends here and yields an empty
            // string.
            t.printStackTrace();
        }
        return "";
    }

    @NotNull
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        if (!CollectionUtils.isEmpty(extraParams)) {
            // Stored tags go in first, so the fixed fields below overwrite any tag with the same
            // name, such as uuid.
            params.putAll(extraParams);
        }
        params.put("learnings_id", learningsId);
        params.put("uuid", uuid);
        params.put("country_code", countryCode);
        params.put("install_time", installTime);
        // Read on each call rather than stored by the constructor.
        params.put("device_internal_code", DeviceInfo2.getDeviceInternalCode());
        // user_id is sent only when non-empty; the other fixed keys are always put.
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }
        return params;
    }
}
