package com.googlecode.tesseract;

public final class R {}
