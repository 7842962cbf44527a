/*
 * Stand-in for EasyPhotos' image engine (com.huantansheng.easyphotos), which no registry here serves.
 * The system picker shows its own images, so the engine is asked for nothing.
 */
package com.huantansheng.easyphotos.engine

interface ImageEngine
