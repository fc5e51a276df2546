/*
 * Stand-in for the camera engine, the native library "remote_native" that RemoteNative loads. The
 * real engine is not part of this project and is not rebuilt; this file lets the app's Java code run.
 *
 * It holds every native method that RemoteNative, CustomDialog, CUsbManager, GlView and GlTouch
 * declare. Each call it receives is written as one line, name(arg, arg, ...), to the log that
 * RemoteNative.getLog() returns and to standard output: strings in double quotes, objects by their
 * class's simple name. The 10 ms ticks (controllersUpdate, onUpdate) and onDrawFrame are left out.
 * RemoteNative.log(text, addDate) adds the text itself.
 * It keeps what it is given and gives it back where the Java side reads it back. It invents no camera
 * data: a getter with nothing set returns 0, false, "" or null. Registration and purchase always
 * refuse. init() starts a new session: the log and all kept values are cleared.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;
static char *g_log = NULL;
static size_t g_logLen = 0, g_logCap = 0;

/* Values the Java side sets and reads back. */
static jint g_timeLapseDelay, g_timeLapseInterval, g_timeLapseNumShots;
static jboolean g_nearestStored, g_farestStored, g_photoBrowserShown;
#define MAX_EB_SHOTS 64
static jint g_ebNumShots, g_ebSs[MAX_EB_SHOTS], g_ebIso[MAX_EB_SHOTS], g_ebAv[MAX_EB_SHOTS];

static void appendLog(const char *text)
{
    size_t n = strlen(text);
    pthread_mutex_lock(&g_lock);
    if (g_logLen + n + 2 > g_logCap) {
        size_t cap = g_logCap ? g_logCap : 4096;
        while (g_logLen + n + 2 > cap)
            cap *= 2;
        char *p = realloc(g_log, cap);
        if (p) {
            g_log = p;
            g_logCap = cap;
        }
    }
    if (g_logLen + n + 2 <= g_logCap) {
        memcpy(g_log + g_logLen, text, n);
        g_logLen += n;
        g_log[g_logLen++] = '\n';
        g_log[g_logLen] = '\0';
    }
    pthread_mutex_unlock(&g_lock);
    printf("%s\n", text);
    fflush(stdout);
}

/* A growing text for one log line. */
typedef struct { char *s; size_t len, cap; } Text;

static void textAdd(Text *t, const char *s)
{
    size_t n = strlen(s);
    if (t->len + n + 1 > t->cap) {
        size_t cap = t->cap ? t->cap * 2 : 128;
        while (t->len + n + 1 > cap)
            cap *= 2;
        char *p = realloc(t->s, cap);
        if (!p)
            return;
        t->s = p;
        t->cap = cap;
    }
    memcpy(t->s + t->len, s, n + 1);
    t->len += n;
}

static void textAddString(JNIEnv *env, Text *t, jstring str)
{
    if (!str) {
        textAdd(t, "null");
        return;
    }
    const char *chars = (*env)->GetStringUTFChars(env, str, NULL);
    textAdd(t, "\"");
    textAdd(t, chars ? chars : "");
    textAdd(t, "\"");
    if (chars)
        (*env)->ReleaseStringUTFChars(env, str, chars);
}

static void textAddObject(JNIEnv *env, Text *t, jobject obj)
{
    if (!obj) {
        textAdd(t, "null");
        return;
    }
    jclass objClass = (*env)->GetObjectClass(env, obj);
    jclass classClass = (*env)->FindClass(env, "java/lang/Class");
    jmethodID getSimpleName = (*env)->GetMethodID(env, classClass, "getSimpleName", "()Ljava/lang/String;");
    jstring name = (jstring) (*env)->CallObjectMethod(env, objClass, getSimpleName);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        textAdd(t, "?");
    } else {
        const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
        textAdd(t, chars);
        (*env)->ReleaseStringUTFChars(env, name, chars);
    }
    (*env)->DeleteLocalRef(env, name);
    (*env)->DeleteLocalRef(env, classClass);
    (*env)->DeleteLocalRef(env, objClass);
}

/*
 * Logs one call. Each character of types gives the next argument's type: i int, z boolean,
 * f float, d double, j long, s String, o any other object.
 */
static void logCall(JNIEnv *env, const char *name, const char *types, ...)
{
    Text t = { NULL, 0, 0 };
    char number[64];
    va_list args;
    va_start(args, types);
    textAdd(&t, name);
    textAdd(&t, "(");
    for (const char *c = types; *c; c++) {
        if (c != types)
            textAdd(&t, ", ");
        switch (*c) {
        case 'i': snprintf(number, sizeof number, "%d", va_arg(args, int)); textAdd(&t, number); break;
        case 'z': textAdd(&t, va_arg(args, int) ? "true" : "false"); break;
        case 'f': snprintf(number, sizeof number, "%g", va_arg(args, double)); textAdd(&t, number); break;
        case 'd': snprintf(number, sizeof number, "%.15g", va_arg(args, double)); textAdd(&t, number); break;
        case 'j': snprintf(number, sizeof number, "%lld", (long long) va_arg(args, jlong)); textAdd(&t, number); break;
        case 's': textAddString(env, &t, va_arg(args, jstring)); break;
        default: textAddObject(env, &t, va_arg(args, jobject)); break;
        }
    }
    va_end(args);
    textAdd(&t, ")");
    appendLog(t.s);
    free(t.s);
}

static int validShot(jint i)
{
    return i >= 0 && i < MAX_EB_SHOTS;
}

/*
 * Network cameras and Nikon profiles the Java side adds, kept in the order added and shown back
 * through the registered window's own methods. The ids are the stand-in's own, counted from 1.
 */
#define MAX_LIST_ITEMS 64
typedef struct { jint id; char *name, *ip; jint port, type; jboolean persistent; } NetCamera;
typedef struct { jint id; char *name, *guid; jboolean active; } NikonProfile;
static NetCamera g_netCameras[MAX_LIST_ITEMS];
static NikonProfile g_nikonProfiles[MAX_LIST_ITEMS];
static int g_numNetCameras, g_numNikonProfiles;
static jint g_lastNetCameraId, g_lastNikonProfileId;
static jobject g_netCamerasWindow, g_nikonProfilesWindow;

static char *copyString(JNIEnv *env, jstring str)
{
    const char *chars = str ? (*env)->GetStringUTFChars(env, str, NULL) : NULL;
    char *copy = strdup(chars ? chars : "");
    if (chars)
        (*env)->ReleaseStringUTFChars(env, str, chars);
    return copy;
}

/* Calls a void method of a registered window; with no window registered, nothing is called. */
static void callWindow(JNIEnv *env, jobject window, const char *name, const char *sig, ...)
{
    if (!window || (*env)->ExceptionCheck(env))
        return;
    jclass windowClass = (*env)->GetObjectClass(env, window);
    jmethodID method = (*env)->GetMethodID(env, windowClass, name, sig);
    (*env)->DeleteLocalRef(env, windowClass);
    if (!method)
        return;
    va_list args;
    va_start(args, sig);
    (*env)->CallVoidMethodV(env, window, method, args);
    va_end(args);
}

static void showNetCamera(JNIEnv *env, const NetCamera *c)
{
    jstring name = (*env)->NewStringUTF(env, c->name), ip = (*env)->NewStringUTF(env, c->ip);
    callWindow(env, g_netCamerasWindow, "cameraAdded", "(ILjava/lang/String;Ljava/lang/String;IIZ)V",
               c->id, name, ip, c->type, c->port, c->persistent);
    (*env)->DeleteLocalRef(env, name);
    (*env)->DeleteLocalRef(env, ip);
}

static void showNikonProfile(JNIEnv *env, const NikonProfile *p)
{
    jstring name = (*env)->NewStringUTF(env, p->name), guid = (*env)->NewStringUTF(env, p->guid);
    jstring data = (*env)->NewStringUTF(env, "");
    callWindow(env, g_nikonProfilesWindow, "addedNewProfile", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Z)V",
               p->id, name, guid, data, p->active);
    (*env)->DeleteLocalRef(env, name);
    (*env)->DeleteLocalRef(env, guid);
    (*env)->DeleteLocalRef(env, data);
}

static void setWindow(JNIEnv *env, jobject *window, jobject obj)
{
    if (*window)
        (*env)->DeleteGlobalRef(env, *window);
    *window = obj ? (*env)->NewGlobalRef(env, obj) : NULL;
}

/* Forgets the kept cameras and profiles and the registered windows. */
static void clearLists(JNIEnv *env)
{
    for (int i = 0; i < g_numNetCameras; i++) {
        free(g_netCameras[i].name);
        free(g_netCameras[i].ip);
    }
    for (int i = 0; i < g_numNikonProfiles; i++) {
        free(g_nikonProfiles[i].name);
        free(g_nikonProfiles[i].guid);
    }
    g_numNetCameras = g_numNikonProfiles = 0;
    g_lastNetCameraId = g_lastNikonProfileId = 0;
    setWindow(env, &g_netCamerasWindow, NULL);
    setWindow(env, &g_nikonProfilesWindow, NULL);
}

/* ---- RemoteNative ---- */

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_init(JNIEnv *env, jclass cls, jobject loader, jobject context, jstring extDir)
{
    pthread_mutex_lock(&g_lock);
    g_logLen = 0;
    if (g_log)
        g_log[0] = '\0';
    pthread_mutex_unlock(&g_lock);
    g_timeLapseDelay = g_timeLapseInterval = g_timeLapseNumShots = 0;
    g_nearestStored = g_farestStored = g_photoBrowserShown = JNI_FALSE;
    g_ebNumShots = 0;
    memset(g_ebSs, 0, sizeof g_ebSs);
    memset(g_ebIso, 0, sizeof g_ebIso);
    memset(g_ebAv, 0, sizeof g_ebAv);
    clearLists(env);
    logCall(env, "init", "oos", loader, context, extDir);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_deinitFast(JNIEnv *env, jclass cls)
{
    logCall(env, "deinitFast", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_deinitGraceful(JNIEnv *env, jclass cls)
{
    logCall(env, "deinitGraceful", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_setCurrentLanguage(JNIEnv *env, jclass cls, jstring sLanguageCode)
{
    logCall(env, "setCurrentLanguage", "s", sLanguageCode);
}

JNIEXPORT jstring JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_getUserId(JNIEnv *env, jclass cls)
{
    logCall(env, "getUserId", "");
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_log(JNIEnv *env, jclass cls, jstring str, jboolean addDate)
{
    const char *chars = str ? (*env)->GetStringUTFChars(env, str, NULL) : NULL;
    appendLog(chars ? chars : "null");
    if (chars)
        (*env)->ReleaseStringUTFChars(env, str, chars);
}

JNIEXPORT jstring JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_getLog(JNIEnv *env, jclass cls)
{
    pthread_mutex_lock(&g_lock);
    jstring log = (*env)->NewStringUTF(env, g_log ? g_log : "");
    pthread_mutex_unlock(&g_lock);
    return log;
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_timeLapseWindowOpened(JNIEnv *env, jclass cls)
{
    logCall(env, "timeLapseWindowOpened", "");
}

JNIEXPORT jstring JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_registrationName(JNIEnv *env, jclass cls)
{
    logCall(env, "registrationName", "");
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jboolean JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_isRegistered(JNIEnv *env, jclass cls)
{
    logCall(env, "isRegistered", "");
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_registerOnline(JNIEnv *env, jclass cls, jstring key)
{
    logCall(env, "registerOnline", "s", key);
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_registrationInformationString(JNIEnv *env, jclass cls)
{
    logCall(env, "registrationInformationString", "");
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_noPlayLicenseFound(JNIEnv *env, jclass cls)
{
    logCall(env, "noPlayLicenseFound", "");
}

JNIEXPORT jboolean JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_checkCert(JNIEnv *env, jclass cls, jobject resMan, jstring payloadKey)
{
    logCall(env, "checkCert", "os", resMan, payloadKey);
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_purchaseMade(JNIEnv *env, jclass cls, jstring year, jstring month, jstring day, jstring hour, jstring minute)
{
    logCall(env, "purchaseMade", "sssss", year, month, day, hour, minute);
}

JNIEXPORT jstring JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_getPayload(JNIEnv *env, jclass cls)
{
    logCall(env, "getPayload", "");
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_locationReceived(JNIEnv *env, jclass cls, jfloat accuracy, jdouble altitude, jfloat bearing, jdouble latitude, jdouble longitude, jfloat speed, jlong time)
{
    logCall(env, "locationReceived", "fdfddfj", accuracy, altitude, bearing, latitude, longitude, speed, time);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_mainWindowSetActivity(JNIEnv *env, jclass cls, jobject _this, jobject thisClass)
{
    logCall(env, "mainWindowSetActivity", "oo", _this, thisClass);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_mainWindowSetObject(JNIEnv *env, jclass cls, jobject _this, jobject objClass, jobject fieldNames)
{
    logCall(env, "mainWindowSetObject", "ooo", _this, objClass, fieldNames);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_mainWindowRemoveObject(JNIEnv *env, jclass cls, jobject _this)
{
    logCall(env, "mainWindowRemoveObject", "o", _this);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_mainWindowEndOfTimeoutMessage(JNIEnv *env, jclass cls, jboolean willContinue)
{
    logCall(env, "mainWindowEndOfTimeoutMessage", "z", willContinue);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_mainWindowSwitchLiveView(JNIEnv *env, jclass cls)
{
    logCall(env, "mainWindowSwitchLiveView", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_mainWindowStartShooting(JNIEnv *env, jclass cls)
{
    logCall(env, "mainWindowStartShooting", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_mainWindowTakePicture(JNIEnv *env, jclass cls)
{
    logCall(env, "mainWindowTakePicture", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_mainWindowStartAutofocusing(JNIEnv *env, jclass cls)
{
    logCall(env, "mainWindowStartAutofocusing", "");
}

JNIEXPORT jboolean JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_mainWindowIsShowedPhotoBrowser(JNIEnv *env, jclass cls)
{
    logCall(env, "mainWindowIsShowedPhotoBrowser", "");
    return g_photoBrowserShown;
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_mainWindowToggleVideoRec(JNIEnv *env, jclass cls)
{
    logCall(env, "mainWindowToggleVideoRec", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_mainWindowTakePreview(JNIEnv *env, jclass cls)
{
    logCall(env, "mainWindowTakePreview", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_mainWindowShowPhotoBrowser(JNIEnv *env, jclass cls)
{
    logCall(env, "mainWindowShowPhotoBrowser", "");
    g_photoBrowserShown = JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_mainWindowPhotoBrowserMoveUp(JNIEnv *env, jclass cls)
{
    logCall(env, "mainWindowPhotoBrowserMoveUp", "");
    g_photoBrowserShown = JNI_FALSE; /* no folders to go up through: the browser closes */
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_networkCameraAdded(JNIEnv *env, jclass cls, jstring friendlyName, jstring ip, jint port, jint state)
{
    logCall(env, "networkCameraAdded", "ssii", friendlyName, ip, port, state);
    if (g_numNetCameras == MAX_LIST_ITEMS)
        return;
    NetCamera *c = &g_netCameras[g_numNetCameras++];
    c->id = ++g_lastNetCameraId;
    c->name = copyString(env, friendlyName);
    c->ip = copyString(env, ip);
    c->port = port;
    c->type = state;
    c->persistent = JNI_FALSE;
    showNetCamera(env, c);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_networkCameraRemoved(JNIEnv *env, jclass cls, jint index)
{
    logCall(env, "networkCameraRemoved", "i", index);
    if (index < 0 || index >= g_numNetCameras)
        return;
    jint id = g_netCameras[index].id;
    free(g_netCameras[index].name);
    free(g_netCameras[index].ip);
    memmove(&g_netCameras[index], &g_netCameras[index + 1], (g_numNetCameras - index - 1) * sizeof(NetCamera));
    g_numNetCameras--;
    callWindow(env, g_netCamerasWindow, "cameraRemoved", "(I)V", id);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_networkCameraEdited(JNIEnv *env, jclass cls, jint i, jstring friendlyName, jstring ip, jint port, jint state)
{
    logCall(env, "networkCameraEdited", "issii", i, friendlyName, ip, port, state);
    if (i < 0 || i >= g_numNetCameras)
        return;
    NetCamera *c = &g_netCameras[i];
    free(c->name);
    free(c->ip);
    c->name = copyString(env, friendlyName);
    c->ip = copyString(env, ip);
    c->port = port;
    c->type = state;
    jstring name = (*env)->NewStringUTF(env, c->name), address = (*env)->NewStringUTF(env, c->ip);
    callWindow(env, g_netCamerasWindow, "itemChanged", "(ILjava/lang/String;Ljava/lang/String;II)V",
               c->id, name, address, c->type, c->port);
    (*env)->DeleteLocalRef(env, name);
    (*env)->DeleteLocalRef(env, address);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_networkCamerasPersistencyChanged(JNIEnv *env, jclass cls, jint idWhat)
{
    logCall(env, "networkCamerasPersistencyChanged", "i", idWhat);
    for (int i = 0; i < g_numNetCameras; i++)
        if (g_netCameras[i].id == idWhat)
            g_netCameras[i].persistent = !g_netCameras[i].persistent;
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_networkCamerasWindowBeginShow(JNIEnv *env, jclass cls, jobject _this, jobject thisClass)
{
    logCall(env, "networkCamerasWindowBeginShow", "oo", _this, thisClass);
    setWindow(env, &g_netCamerasWindow, _this);
    for (int i = 0; i < g_numNetCameras; i++)
        showNetCamera(env, &g_netCameras[i]);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_networkCamerasWindowClosed(JNIEnv *env, jclass cls)
{
    logCall(env, "networkCamerasWindowClosed", "");
    setWindow(env, &g_netCamerasWindow, NULL);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_nikonProfilesAddProfile(JNIEnv *env, jclass cls, jstring name)
{
    logCall(env, "nikonProfilesAddProfile", "s", name);
    if (g_numNikonProfiles == MAX_LIST_ITEMS)
        return;
    /* The GUID is all it is given, so the profile is named by it. */
    NikonProfile *p = &g_nikonProfiles[g_numNikonProfiles++];
    p->id = ++g_lastNikonProfileId;
    p->name = copyString(env, name);
    p->guid = copyString(env, name);
    p->active = JNI_FALSE;
    showNikonProfile(env, p);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_nikonProfilesRefreshList(JNIEnv *env, jclass cls)
{
    logCall(env, "nikonProfilesRefreshList", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_nikonProfilesRemoveProfileWithId(JNIEnv *env, jclass cls, jint id)
{
    logCall(env, "nikonProfilesRemoveProfileWithId", "i", id);
    for (int i = 0; i < g_numNikonProfiles; i++) {
        if (g_nikonProfiles[i].id != id)
            continue;
        free(g_nikonProfiles[i].name);
        free(g_nikonProfiles[i].guid);
        memmove(&g_nikonProfiles[i], &g_nikonProfiles[i + 1], (g_numNikonProfiles - i - 1) * sizeof(NikonProfile));
        g_numNikonProfiles--;
        callWindow(env, g_nikonProfilesWindow, "removedExistingProfile", "(I)V", id);
        return;
    }
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_nikonProfilesRequest(JNIEnv *env, jclass cls, jstring name)
{
    logCall(env, "nikonProfilesRequest", "s", name);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_nikonProfilesSetCurrentProfile(JNIEnv *env, jclass cls, jint id)
{
    logCall(env, "nikonProfilesSetCurrentProfile", "i", id);
    for (int i = 0; i < g_numNikonProfiles; i++)
        g_nikonProfiles[i].active = g_nikonProfiles[i].id == id;
    callWindow(env, g_nikonProfilesWindow, "activeProfileChanged", "(I)V", id);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_nikonProfilesWindowBeginShow(JNIEnv *env, jclass cls, jobject _this)
{
    logCall(env, "nikonProfilesWindowBeginShow", "o", _this);
    setWindow(env, &g_nikonProfilesWindow, _this);
    for (int i = 0; i < g_numNikonProfiles; i++)
        showNikonProfile(env, &g_nikonProfiles[i]);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_nikonProfilesWindowClosed(JNIEnv *env, jclass cls)
{
    logCall(env, "nikonProfilesWindowClosed", "");
    setWindow(env, &g_nikonProfilesWindow, NULL);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_deviceListOpened(JNIEnv *env, jclass cls, jobject _this)
{
    logCall(env, "deviceListOpened", "o", _this);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_deviceListClosed(JNIEnv *env, jclass cls)
{
    logCall(env, "deviceListClosed", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_deviceSelected(JNIEnv *env, jclass cls, jint index)
{
    logCall(env, "deviceSelected", "i", index);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_eventTriggersUpdateUi(JNIEnv *env, jclass cls)
{
    logCall(env, "eventTriggersUpdateUi", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_eventTriggersDialogInited(JNIEnv *env, jclass cls, jobject _this)
{
    logCall(env, "eventTriggersDialogInited", "o", _this);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_eventTriggersDialogDeinited(JNIEnv *env, jclass cls)
{
    logCall(env, "eventTriggersDialogDeinited", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_eventTriggersTriggerEnabled(JNIEnv *env, jclass cls, jint id, jboolean enable)
{
    logCall(env, "eventTriggersTriggerEnabled", "iz", id, enable);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_eventTriggersSpinnerItemSelected(JNIEnv *env, jclass cls, jint id, jint selection)
{
    logCall(env, "eventTriggersSpinnerItemSelected", "ii", id, selection);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_eventTriggersCameraImageReceived(JNIEnv *env, jclass cls, jobject image, jint size, jint xSize, jint ySize)
{
    logCall(env, "eventTriggersCameraImageReceived", "oiii", image, size, xSize, ySize);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_eventTriggersAudioDataReceived(JNIEnv *env, jclass cls, jobject audioData, jint bytesRead)
{
    logCall(env, "eventTriggersAudioDataReceived", "oi", audioData, bytesRead);
}

JNIEXPORT jboolean JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_controllersInit(JNIEnv *env, jclass cls)
{
    logCall(env, "controllersInit", "");
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_controllersUpdate(JNIEnv *env, jclass cls, jint n)
{
    /* the 10 ms tick is not logged */
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_liveViewSurfaceCreated(JNIEnv *env, jclass cls, jobject control)
{
    logCall(env, "liveViewSurfaceCreated", "o", control);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_liveViewSurfaceDestroyed(JNIEnv *env, jclass cls, jobject control)
{
    logCall(env, "liveViewSurfaceDestroyed", "o", control);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_liveViewSetObject(JNIEnv *env, jclass cls, jobject _this, jobject _thisClass)
{
    logCall(env, "liveViewSetObject", "oo", _this, _thisClass);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_liveViewRemoveObject(JNIEnv *env, jclass cls, jobject _this)
{
    logCall(env, "liveViewRemoveObject", "o", _this);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_liveViewSendState(JNIEnv *env, jclass cls)
{
    logCall(env, "liveViewSendState", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_liveViewHighlightOverexposed(JNIEnv *env, jclass cls, jboolean set)
{
    logCall(env, "liveViewHighlightOverexposed", "z", set);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_liveViewShowOverlayHistogram(JNIEnv *env, jclass cls, jboolean visible)
{
    logCall(env, "liveViewShowOverlayHistogram", "z", visible);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_setLvExposureSimulation(JNIEnv *env, jclass cls, jboolean enable)
{
    logCall(env, "setLvExposureSimulation", "z", enable);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefGeneralReset(JNIEnv *env, jclass cls)
{
    logCall(env, "prefGeneralReset", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefGeneralSelected(JNIEnv *env, jclass cls, jint comboId, jint selValue)
{
    logCall(env, "prefGeneralSelected", "ii", comboId, selValue);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefGeneralNumericValueChanged(JNIEnv *env, jclass cls, jint n, jint value)
{
    logCall(env, "prefGeneralNumericValueChanged", "ii", n, value);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefGeneralOnAccept(JNIEnv *env, jclass cls)
{
    logCall(env, "prefGeneralOnAccept", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefGeneralAddObject(JNIEnv *env, jclass cls, jobject _this, jobject _thisClass)
{
    logCall(env, "prefGeneralAddObject", "oo", _this, _thisClass);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefGeneralRemoveObject(JNIEnv *env, jclass cls, jobject _this)
{
    logCall(env, "prefGeneralRemoveObject", "o", _this);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefGeneralFillUI(JNIEnv *env, jclass cls)
{
    logCall(env, "prefGeneralFillUI", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefUserDefinesReset(JNIEnv *env, jclass cls)
{
    logCall(env, "prefUserDefinesReset", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefUserDefinesSelected(JNIEnv *env, jclass cls, jint comboId, jint selValue)
{
    logCall(env, "prefUserDefinesSelected", "ii", comboId, selValue);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefUserDefinesOnAccept(JNIEnv *env, jclass cls)
{
    logCall(env, "prefUserDefinesOnAccept", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefUserDefinesAddObject(JNIEnv *env, jclass cls, jobject _this, jobject _thisClass)
{
    logCall(env, "prefUserDefinesAddObject", "oo", _this, _thisClass);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefUserDefinesRemoveObject(JNIEnv *env, jclass cls, jobject _this)
{
    logCall(env, "prefUserDefinesRemoveObject", "o", _this);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefUserDefinesFillUI(JNIEnv *env, jclass cls)
{
    logCall(env, "prefUserDefinesFillUI", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefShootReset(JNIEnv *env, jclass cls)
{
    logCall(env, "prefShootReset", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefShootingSelected(JNIEnv *env, jclass cls, jint comboId, jint selValue)
{
    logCall(env, "prefShootingSelected", "ii", comboId, selValue);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefShootOnAccept(JNIEnv *env, jclass cls)
{
    logCall(env, "prefShootOnAccept", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefShootSetInt(JNIEnv *env, jclass cls, jint n, jint v)
{
    logCall(env, "prefShootSetInt", "ii", n, v);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefShootAddObject(JNIEnv *env, jclass cls, jobject _this, jobject _thisClass)
{
    logCall(env, "prefShootAddObject", "oo", _this, _thisClass);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefShootRemoveObject(JNIEnv *env, jclass cls, jobject _this)
{
    logCall(env, "prefShootRemoveObject", "o", _this);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefShootFillUI(JNIEnv *env, jclass cls)
{
    logCall(env, "prefShootFillUI", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefImageSavingReset(JNIEnv *env, jclass cls)
{
    logCall(env, "prefImageSavingReset", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefImageSavingFillUI(JNIEnv *env, jclass cls)
{
    logCall(env, "prefImageSavingFillUI", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefImageSavingSelected(JNIEnv *env, jclass cls, jint comboId, jint selValue)
{
    logCall(env, "prefImageSavingSelected", "ii", comboId, selValue);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefImageSavingOnAccept(JNIEnv *env, jclass cls)
{
    logCall(env, "prefImageSavingOnAccept", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefImageSavingAddObject(JNIEnv *env, jclass cls, jobject _this, jobject _thisClass)
{
    logCall(env, "prefImageSavingAddObject", "oo", _this, _thisClass);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefImageSavingRemoveObject(JNIEnv *env, jclass cls, jobject _this)
{
    logCall(env, "prefImageSavingRemoveObject", "o", _this);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefImageSavingSetText(JNIEnv *env, jclass cls, jint n, jstring text1)
{
    logCall(env, "prefImageSavingSetText", "is", n, text1);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefImageSavingResetCounters(JNIEnv *env, jclass cls)
{
    logCall(env, "prefImageSavingResetCounters", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefNikonReset(JNIEnv *env, jclass cls)
{
    logCall(env, "prefNikonReset", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefNikonSelected(JNIEnv *env, jclass cls, jint comboId, jint selValue)
{
    logCall(env, "prefNikonSelected", "ii", comboId, selValue);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefNikonOnAccept(JNIEnv *env, jclass cls)
{
    logCall(env, "prefNikonOnAccept", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefNikonAddObject(JNIEnv *env, jclass cls, jobject _this, jobject _thisClass)
{
    logCall(env, "prefNikonAddObject", "oo", _this, _thisClass);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefNikonFillUI(JNIEnv *env, jclass cls)
{
    logCall(env, "prefNikonFillUI", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefNikonRemoveObject(JNIEnv *env, jclass cls, jobject _this)
{
    logCall(env, "prefNikonRemoveObject", "o", _this);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefNikonNumberChanged(JNIEnv *env, jclass cls, jint n, jint v)
{
    logCall(env, "prefNikonNumberChanged", "ii", n, v);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefSonyReset(JNIEnv *env, jclass cls)
{
    logCall(env, "prefSonyReset", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefSonyBeginShow(JNIEnv *env, jclass cls)
{
    logCall(env, "prefSonyBeginShow", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefSonySelected(JNIEnv *env, jclass cls, jint comboId, jint selValue)
{
    logCall(env, "prefSonySelected", "ii", comboId, selValue);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefSonyOnAccept(JNIEnv *env, jclass cls)
{
    logCall(env, "prefSonyOnAccept", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefSonyAddObject(JNIEnv *env, jclass cls, jobject _this, jobject _thisClass, jobject fieldNames)
{
    logCall(env, "prefSonyAddObject", "ooo", _this, _thisClass, fieldNames);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefSonyRemoveObject(JNIEnv *env, jclass cls, jobject _this)
{
    logCall(env, "prefSonyRemoveObject", "o", _this);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefCanonReset(JNIEnv *env, jclass cls)
{
    logCall(env, "prefCanonReset", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefCanonBeginShow(JNIEnv *env, jclass cls)
{
    logCall(env, "prefCanonBeginShow", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefCanonSelected(JNIEnv *env, jclass cls, jint comboId, jint param)
{
    logCall(env, "prefCanonSelected", "ii", comboId, param);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefCanonOnAccept(JNIEnv *env, jclass cls)
{
    logCall(env, "prefCanonOnAccept", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefCanonAddObject(JNIEnv *env, jclass cls, jobject _this, jobject _thisClass)
{
    logCall(env, "prefCanonAddObject", "oo", _this, _thisClass);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_prefCanonRemoveObject(JNIEnv *env, jclass cls, jobject _this)
{
    logCall(env, "prefCanonRemoveObject", "o", _this);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_timeLapseEnableEB(JNIEnv *env, jclass cls, jboolean bEnable)
{
    logCall(env, "timeLapseEnableEB", "z", bEnable);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_timeLapseEnableFB(JNIEnv *env, jclass cls, jboolean bEnable)
{
    logCall(env, "timeLapseEnableFB", "z", bEnable);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_timeLapseStartShooting(JNIEnv *env, jclass cls)
{
    logCall(env, "timeLapseStartShooting", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_timeLapseStopShooting(JNIEnv *env, jclass cls)
{
    logCall(env, "timeLapseStopShooting", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_setScaleFactor(JNIEnv *env, jclass cls, jfloat sf)
{
    logCall(env, "setScaleFactor", "f", sf);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_switchedToBackground(JNIEnv *env, jclass cls)
{
    logCall(env, "switchedToBackground", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_preferencesChanged(JNIEnv *env, jclass cls)
{
    logCall(env, "preferencesChanged", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_timeLapseSetObject(JNIEnv *env, jclass cls, jobject f, jobject activityClass)
{
    logCall(env, "timeLapseSetObject", "oo", f, activityClass);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_timeLapseClose(JNIEnv *env, jclass cls)
{
    logCall(env, "timeLapseClose", "");
}

JNIEXPORT jint JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_timeLapseNumShots(JNIEnv *env, jclass cls)
{
    logCall(env, "timeLapseNumShots", "");
    return g_timeLapseNumShots;
}

JNIEXPORT jint JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_timeLapseInterval(JNIEnv *env, jclass cls)
{
    logCall(env, "timeLapseInterval", "");
    return g_timeLapseInterval;
}

JNIEXPORT jint JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_timeLapseDelay(JNIEnv *env, jclass cls)
{
    logCall(env, "timeLapseDelay", "");
    return g_timeLapseDelay;
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_timeLapseRemoveObject(JNIEnv *env, jclass cls, jobject _this)
{
    logCall(env, "timeLapseRemoveObject", "o", _this);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_timeLapseSetDelay(JNIEnv *env, jclass cls, jint delay)
{
    logCall(env, "timeLapseSetDelay", "i", delay);
    g_timeLapseDelay = delay;
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_timeLapseSetInterval(JNIEnv *env, jclass cls, jint interval)
{
    logCall(env, "timeLapseSetInterval", "i", interval);
    g_timeLapseInterval = interval;
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_timeLapseSetNumShots(JNIEnv *env, jclass cls, jint num)
{
    logCall(env, "timeLapseSetNumShots", "i", num);
    g_timeLapseNumShots = num;
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_contShootingAddObject(JNIEnv *env, jclass cls, jobject _this, jobject _thisClass, jobject fieldNames)
{
    logCall(env, "contShootingAddObject", "ooo", _this, _thisClass, fieldNames);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_contShootingNumShotsSet(JNIEnv *env, jclass cls, jint idx)
{
    logCall(env, "contShootingNumShotsSet", "i", idx);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_contShootingRemoveObject(JNIEnv *env, jclass cls, jobject _this)
{
    logCall(env, "contShootingRemoveObject", "o", _this);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_contShootingModeSelected(JNIEnv *env, jclass cls, jint n, jint v)
{
    logCall(env, "contShootingModeSelected", "ii", n, v);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_contShootingStop(JNIEnv *env, jclass cls)
{
    logCall(env, "contShootingStop", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_contShootingStart(JNIEnv *env, jclass cls)
{
    logCall(env, "contShootingStart", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_advancedSettingsSendState(JNIEnv *env, jclass cls)
{
    logCall(env, "advancedSettingsSendState", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_advancedSettingsRemoveObject(JNIEnv *env, jclass cls, jobject _this)
{
    logCall(env, "advancedSettingsRemoveObject", "o", _this);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_advancedSettingsSetObject(JNIEnv *env, jclass cls, jobject _this, jobject _thisClass, jobject listViewSet)
{
    logCall(env, "advancedSettingsSetObject", "ooo", _this, _thisClass, listViewSet);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_advancedSettingsOnCameraPropertyChanged(JNIEnv *env, jclass cls, jint propertyId, jint varId)
{
    logCall(env, "advancedSettingsOnCameraPropertyChanged", "ii", propertyId, varId);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_focusBracketingSetObject(JNIEnv *env, jclass cls, jobject _this, jobject _thisClass, jobject listViewSet)
{
    logCall(env, "focusBracketingSetObject", "ooo", _this, _thisClass, listViewSet);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_focusBracketingOnFocusButtonPressed(JNIEnv *env, jclass cls, jint button, jint action)
{
    logCall(env, "focusBracketingOnFocusButtonPressed", "ii", button, action);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_focusBracketingStoreNearest(JNIEnv *env, jclass cls)
{
    logCall(env, "focusBracketingStoreNearest", "");
    g_nearestStored = JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_focusBracketingStoreFarest(JNIEnv *env, jclass cls)
{
    logCall(env, "focusBracketingStoreFarest", "");
    g_farestStored = JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_focusBracketingIsStoredNearest(JNIEnv *env, jclass cls)
{
    logCall(env, "focusBracketingIsStoredNearest", "");
    return g_nearestStored;
}

JNIEXPORT jboolean JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_focusBracketingIsStoredFarest(JNIEnv *env, jclass cls)
{
    logCall(env, "focusBracketingIsStoredFarest", "");
    return g_farestStored;
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_focusBracketingClearNearest(JNIEnv *env, jclass cls)
{
    logCall(env, "focusBracketingClearNearest", "");
    g_nearestStored = JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_focusBracketingClearFarest(JNIEnv *env, jclass cls)
{
    logCall(env, "focusBracketingClearFarest", "");
    g_farestStored = JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_focusBracketingSetDirection(JNIEnv *env, jclass cls, jint n)
{
    logCall(env, "focusBracketingSetDirection", "i", n);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_focusBracketingSetNumShots(JNIEnv *env, jclass cls, jint n)
{
    logCall(env, "focusBracketingSetNumShots", "i", n);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_focusBracketingSetInterval(JNIEnv *env, jclass cls, jint n)
{
    logCall(env, "focusBracketingSetInterval", "i", n);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_focusBracketingSetAutoMode(JNIEnv *env, jclass cls, jboolean b)
{
    logCall(env, "focusBracketingSetAutoMode", "z", b);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_focusBracketingOnDofPreviewToggled(JNIEnv *env, jclass cls, jboolean b)
{
    logCall(env, "focusBracketingOnDofPreviewToggled", "z", b);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_focusBracketingOnMoveToFar(JNIEnv *env, jclass cls)
{
    logCall(env, "focusBracketingOnMoveToFar", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_focusBracketingOnMoveToNear(JNIEnv *env, jclass cls)
{
    logCall(env, "focusBracketingOnMoveToNear", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_focusBracketingOnHighlightToggled(JNIEnv *env, jclass cls, jboolean b)
{
    logCall(env, "focusBracketingOnHighlightToggled", "z", b);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_focusBracketingRemoveObject(JNIEnv *env, jclass cls, jobject _this)
{
    logCall(env, "focusBracketingRemoveObject", "o", _this);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_focusBracketingSendState(JNIEnv *env, jclass cls)
{
    logCall(env, "focusBracketingSendState", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_hfCalculatorBeginShow(JNIEnv *env, jclass cls, jobject _this, jobject _thisClass)
{
    logCall(env, "hfCalculatorBeginShow", "oo", _this, _thisClass);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_hfCalculatorCloseDlg(JNIEnv *env, jclass cls)
{
    logCall(env, "hfCalculatorCloseDlg", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_hfCalculatorRefreshFL(JNIEnv *env, jclass cls)
{
    logCall(env, "hfCalculatorRefreshFL", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_hfItemSelected(JNIEnv *env, jclass cls, jint component_id, jint selectedItem)
{
    logCall(env, "hfItemSelected", "ii", component_id, selectedItem);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_hfCalculatorSetDistance(JNIEnv *env, jclass cls, jfloat dist)
{
    logCall(env, "hfCalculatorSetDistance", "f", dist);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_hfCalculatorSetFocalLength(JNIEnv *env, jclass cls, jfloat fl)
{
    logCall(env, "hfCalculatorSetFocalLength", "f", fl);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_hfCalculatorSetAperture(JNIEnv *env, jclass cls, jfloat ap)
{
    logCall(env, "hfCalculatorSetAperture", "f", ap);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_dofCalculatorBeginShow(JNIEnv *env, jclass cls, jobject _this, jobject _thisClass)
{
    logCall(env, "dofCalculatorBeginShow", "oo", _this, _thisClass);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_dofCalculatorCloseDlg(JNIEnv *env, jclass cls)
{
    logCall(env, "dofCalculatorCloseDlg", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_dofCalculatorRefreshFL(JNIEnv *env, jclass cls)
{
    logCall(env, "dofCalculatorRefreshFL", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_dofCalculatorSetAperture(JNIEnv *env, jclass cls, jfloat ap)
{
    logCall(env, "dofCalculatorSetAperture", "f", ap);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_dofCalculatorSetFocalLength(JNIEnv *env, jclass cls, jfloat fl)
{
    logCall(env, "dofCalculatorSetFocalLength", "f", fl);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_dofCalculatorOnOk(JNIEnv *env, jclass cls)
{
    logCall(env, "dofCalculatorOnOk", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_dofCalculatorSetCorrFactor(JNIEnv *env, jclass cls, jfloat corrFac)
{
    logCall(env, "dofCalculatorSetCorrFactor", "f", corrFac);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_cameraSettingsSetObject(JNIEnv *env, jclass cls, jobject _this, jobject _thisClass, jobject listViewSet)
{
    logCall(env, "cameraSettingsSetObject", "ooo", _this, _thisClass, listViewSet);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_cameraSettingsRemoveObject(JNIEnv *env, jclass cls, jobject _this)
{
    logCall(env, "cameraSettingsRemoveObject", "o", _this);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_cameraSettingsSendState(JNIEnv *env, jclass cls)
{
    logCall(env, "cameraSettingsSendState", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_cameraSettingsOnCameraPropertyChanged(JNIEnv *env, jclass cls, jint propertyId, jint varId)
{
    logCall(env, "cameraSettingsOnCameraPropertyChanged", "ii", propertyId, varId);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_exposureBracketingSetObject(JNIEnv *env, jclass cls, jobject _this, jobject _thisClass)
{
    logCall(env, "exposureBracketingSetObject", "oo", _this, _thisClass);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_exposureBracketingRemoveObject(JNIEnv *env, jclass cls, jobject _this)
{
    logCall(env, "exposureBracketingRemoveObject", "o", _this);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_exposureBracketingSendState(JNIEnv *env, jclass cls)
{
    logCall(env, "exposureBracketingSendState", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_exposureBracketingSetNumShots(JNIEnv *env, jclass cls, jint n)
{
    logCall(env, "exposureBracketingSetNumShots", "i", n);
    g_ebNumShots = n;
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_exposureBracketingSetStep(JNIEnv *env, jclass cls, jint n)
{
    logCall(env, "exposureBracketingSetStep", "i", n);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_exposureBracketingSetMode(JNIEnv *env, jclass cls, jint n)
{
    logCall(env, "exposureBracketingSetMode", "i", n);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_exposureBracketingShowManualDlg(JNIEnv *env, jclass cls)
{
    logCall(env, "exposureBracketingShowManualDlg", "");
    /* As the engine does: the advanced dialog is opened through ExposureBracketingDialog.showManualDlg. */
    jclass dlgClass = (*env)->FindClass(env, "com/TaltaVel/HeliconRemote2/tools/ExposureBracketingDialog");
    if (!dlgClass)
        return;
    jmethodID showManualDlg = (*env)->GetStaticMethodID(env, dlgClass, "showManualDlg", "()V");
    if (showManualDlg)
        (*env)->CallStaticVoidMethod(env, dlgClass, showManualDlg);
    (*env)->DeleteLocalRef(env, dlgClass);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_manualEBAccept(JNIEnv *env, jclass cls)
{
    logCall(env, "manualEBAccept", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_manualEBReject(JNIEnv *env, jclass cls)
{
    logCall(env, "manualEBReject", "");
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_manualEBRemoveObject(JNIEnv *env, jclass cls, jobject _this)
{
    logCall(env, "manualEBRemoveObject", "o", _this);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_manualEBSetObject(JNIEnv *env, jclass cls, jobject _this, jobject _thisClass, jobject listViewSet)
{
    logCall(env, "manualEBSetObject", "ooo", _this, _thisClass, listViewSet);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_manualEBSetCurrentSs(JNIEnv *env, jclass cls, jint i, jint togle)
{
    logCall(env, "manualEBSetCurrentSs", "ii", i, togle);
    if (validShot(i))
        g_ebSs[i] = togle;
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_manualEBSetCurrentIso(JNIEnv *env, jclass cls, jint i, jint togle)
{
    logCall(env, "manualEBSetCurrentIso", "ii", i, togle);
    if (validShot(i))
        g_ebIso[i] = togle;
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_manualEBSetCurrentAv(JNIEnv *env, jclass cls, jint i, jint togle)
{
    logCall(env, "manualEBSetCurrentAv", "ii", i, togle);
    if (validShot(i))
        g_ebAv[i] = togle;
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_manualEBPreview(JNIEnv *env, jclass cls, jint i)
{
    logCall(env, "manualEBPreview", "i", i);
}

JNIEXPORT jint JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_manualEBCurrentSs(JNIEnv *env, jclass cls, jint i)
{
    logCall(env, "manualEBCurrentSs", "i", i);
    return validShot(i) ? g_ebSs[i] : 0;
}

JNIEXPORT jint JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_manualEBCurrentIso(JNIEnv *env, jclass cls, jint i)
{
    logCall(env, "manualEBCurrentIso", "i", i);
    return validShot(i) ? g_ebIso[i] : 0;
}

JNIEXPORT jint JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_manualEBCurrentAv(JNIEnv *env, jclass cls, jint i)
{
    logCall(env, "manualEBCurrentAv", "i", i);
    return validShot(i) ? g_ebAv[i] : 0;
}

JNIEXPORT jstring JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_manualEBCurrentEv(JNIEnv *env, jclass cls, jint i)
{
    logCall(env, "manualEBCurrentEv", "i", i);
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jboolean JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_manualEBCurrentEvIsRed(JNIEnv *env, jclass cls, jint i)
{
    logCall(env, "manualEBCurrentEvIsRed", "i", i);
    return JNI_FALSE;
}

JNIEXPORT jint JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_manualEBNumShots(JNIEnv *env, jclass cls)
{
    logCall(env, "manualEBNumShots", "");
    return g_ebNumShots;
}

JNIEXPORT jstring JNICALL Java_com_TaltaVel_HeliconRemote2_RemoteNative_exposureBracketingInfo(JNIEnv *env, jclass cls)
{
    logCall(env, "exposureBracketingInfo", "");
    return NULL;
}


/* ---- CustomDialog ---- */

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_CustomDialog_buttonPressed(JNIEnv *env, jclass cls, jint actionId)
{
    logCall(env, "buttonPressed", "i", actionId);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_HeliconRemote2_CustomDialog_releaseButtonId(JNIEnv *env, jclass cls, jint actionId)
{
    logCall(env, "releaseButtonId", "i", actionId);
}


/* ---- CUsbManager ---- */

JNIEXPORT void JNICALL Java_com_TaltaVel_USB_CUsbManager_cameraAdded(JNIEnv *env, jclass cls, jobject dev, jobject devClass, jint id, jint vid, jint pid)
{
    logCall(env, "cameraAdded", "ooiii", dev, devClass, id, vid, pid);
}

JNIEXPORT void JNICALL Java_com_TaltaVel_USB_CUsbManager_cameraRemoved(JNIEnv *env, jclass cls, jobject dev, jint id)
{
    logCall(env, "cameraRemoved", "oi", dev, id);
}


/* ---- GlTouch ---- */

JNIEXPORT void JNICALL Java_com_taltavel_gltouch_GlTouch_onScrollBegan(JNIEnv *env, jclass cls, jobject view, jint x, jint y)
{
    logCall(env, "onScrollBegan", "oii", view, x, y);
}

JNIEXPORT void JNICALL Java_com_taltavel_gltouch_GlTouch_onScale(JNIEnv *env, jclass cls, jobject view, jint x, jint y, jfloat scaleDiff)
{
    logCall(env, "onScale", "oiif", view, x, y, scaleDiff);
}

JNIEXPORT void JNICALL Java_com_taltavel_gltouch_GlTouch_onScaleEnded(JNIEnv *env, jclass cls, jobject view, jint x, jint y, jfloat scaleDiff)
{
    logCall(env, "onScaleEnded", "oiif", view, x, y, scaleDiff);
}

JNIEXPORT void JNICALL Java_com_taltavel_gltouch_GlTouch_onScaleBegan(JNIEnv *env, jclass cls, jobject view, jint x, jint y)
{
    logCall(env, "onScaleBegan", "oii", view, x, y);
}

JNIEXPORT void JNICALL Java_com_taltavel_gltouch_GlTouch_onTap(JNIEnv *env, jclass cls, jobject view, jint x, jint y)
{
    logCall(env, "onTap", "oii", view, x, y);
}

JNIEXPORT void JNICALL Java_com_taltavel_gltouch_GlTouch_onScroll(JNIEnv *env, jclass cls, jobject view, jint x, jint y, jfloat deltaX, jfloat deltaY)
{
    logCall(env, "onScroll", "oiiff", view, x, y, deltaX, deltaY);
}

JNIEXPORT void JNICALL Java_com_taltavel_gltouch_GlTouch_onLongTap(JNIEnv *env, jclass cls, jobject view, jint x, jint y)
{
    logCall(env, "onLongTap", "oii", view, x, y);
}

JNIEXPORT void JNICALL Java_com_taltavel_gltouch_GlTouch_onScrollEnded(JNIEnv *env, jclass cls, jobject view, jint x, jint y)
{
    logCall(env, "onScrollEnded", "oii", view, x, y);
}

JNIEXPORT void JNICALL Java_com_taltavel_gltouch_GlTouch_onUpdate(JNIEnv *env, jclass cls, jobject view, jfloat interval)
{
    /* the 10 ms tick is not logged */
}

JNIEXPORT void JNICALL Java_com_taltavel_gltouch_GlTouch_classCreated(JNIEnv *env, jclass cls, jobject view, jobject clazz)
{
    logCall(env, "classCreated", "oo", view, clazz);
}

JNIEXPORT void JNICALL Java_com_taltavel_gltouch_GlTouch_onInputTextChanged(JNIEnv *env, jclass cls, jobject view, jstring text)
{
    logCall(env, "onInputTextChanged", "os", view, text);
}

JNIEXPORT jint JNICALL Java_com_taltavel_gltouch_GlTouch_getKeyboardType(JNIEnv *env, jclass cls, jobject view)
{
    logCall(env, "getKeyboardType", "o", view);
    return 0;
}


/* ---- GlView ---- */

JNIEXPORT void JNICALL Java_com_taltavel_glview_GlView_onSurfaceCreated(JNIEnv *env, jclass cls, jobject view, jobject clazz, jint width, jint height)
{
    logCall(env, "onSurfaceCreated", "ooii", view, clazz, width, height);
}

JNIEXPORT void JNICALL Java_com_taltavel_glview_GlView_onSurfaceDestroyed(JNIEnv *env, jclass cls, jobject view)
{
    logCall(env, "onSurfaceDestroyed", "o", view);
}

JNIEXPORT void JNICALL Java_com_taltavel_glview_GlView_onSurfaceSizeChanged(JNIEnv *env, jclass cls, jobject view, jint width, jint height)
{
    logCall(env, "onSurfaceSizeChanged", "oii", view, width, height);
}

JNIEXPORT void JNICALL Java_com_taltavel_glview_GlView_onDrawFrame(JNIEnv *env, jclass cls, jobject view)
{
    /* frames are not logged */
}

JNIEXPORT void JNICALL Java_com_taltavel_glview_GlView_classCreated(JNIEnv *env, jclass cls, jobject view, jobject clazz)
{
    logCall(env, "classCreated", "oo", view, clazz);
}

JNIEXPORT void JNICALL Java_com_taltavel_glview_GlView_classDestroying(JNIEnv *env, jclass cls, jobject view)
{
    logCall(env, "classDestroying", "o", view);
}

JNIEXPORT void JNICALL Java_com_taltavel_glview_GlView_setScaleFactor(JNIEnv *env, jclass cls, jobject view, jfloat factor)
{
    logCall(env, "setScaleFactor", "of", view, factor);
}
