package android.graphics;

parcelable Point;
