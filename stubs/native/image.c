/* Stand-in for the app's native image library (libimage), which the sources don't hold: the two
 * calls of util/ImageNativeUtil. The picture type is read from the file's signature; the
 * re-encoding goes through the Android graphics classes the app runs with. Built by pom.xml. */
#include <jni.h>
#include <stdio.h>
#include <string.h>

/* 1 for a PNG file, 0 for any other. */
JNIEXPORT jint JNICALL Java_com_bramevel_util_ImageNativeUtil_getPicType(JNIEnv *env, jclass cls, jstring filePath) {
    unsigned char head[8] = {0};
    const char *path = (*env)->GetStringUTFChars(env, filePath, NULL);
    FILE *file = fopen(path, "rb");
    (*env)->ReleaseStringUTFChars(env, filePath, path);
    if (file == NULL) {
        return 0;
    }
    size_t read = fread(head, 1, sizeof head, file);
    fclose(file);
    return read == sizeof head && memcmp(head, "\x89PNG\r\n\x1a\n", sizeof head) == 0 ? 1 : 0;
}

/* Writes the picture at oldPath to newPath as a JPEG of the given quality; 0 when written, -1 if not. */
JNIEXPORT jint JNICALL Java_com_bramevel_util_ImageNativeUtil_processImage(JNIEnv *env, jclass cls, jstring oldPath, jstring newPath, jint quality) {
    jclass factory = (*env)->FindClass(env, "android/graphics/BitmapFactory");
    jmethodID decodeFile = (*env)->GetStaticMethodID(env, factory, "decodeFile", "(Ljava/lang/String;)Landroid/graphics/Bitmap;");
    jobject bitmap = (*env)->CallStaticObjectMethod(env, factory, decodeFile, oldPath);
    if ((*env)->ExceptionCheck(env) || bitmap == NULL) {
        (*env)->ExceptionClear(env);
        return -1;
    }
    jclass formats = (*env)->FindClass(env, "android/graphics/Bitmap$CompressFormat");
    jfieldID jpegField = (*env)->GetStaticFieldID(env, formats, "JPEG", "Landroid/graphics/Bitmap$CompressFormat;");
    jobject jpeg = (*env)->GetStaticObjectField(env, formats, jpegField);
    jclass streams = (*env)->FindClass(env, "java/io/FileOutputStream");
    jobject out = (*env)->NewObject(env, streams, (*env)->GetMethodID(env, streams, "<init>", "(Ljava/lang/String;)V"), newPath);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return -1;
    }
    jclass bitmaps = (*env)->GetObjectClass(env, bitmap);
    jboolean written = (*env)->CallBooleanMethod(env, bitmap, (*env)->GetMethodID(env, bitmaps, "compress",
            "(Landroid/graphics/Bitmap$CompressFormat;ILjava/io/OutputStream;)Z"), jpeg, quality, out);
    (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, streams, "close", "()V"));
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return -1;
    }
    return written ? 0 : -1;
}
