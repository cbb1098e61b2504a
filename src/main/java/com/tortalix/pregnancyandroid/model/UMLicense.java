package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

public class UMLicense implements Serializable {
}
