/*
 * A DataBinderMapper with no members, which the app's mapper lists among its dependencies.
 */
package com.torrerix.component;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
}
