package com.tortalix.pregnancyandroid.transformation;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

/**
 * 圆形头像裁剪
 */
public class CircleTransformation extends CropCircleTransformation {
}
