/*
 * Loads textures and 3D models from app resources or external storage, and assembles textured
 * objects and wheel parts into a jPCT world. Textures are registered by name in the TextureManager
 * singleton and are looked up before any decoding. Models are cached per resource id in a static
 * SparseArray and handed out as clones by getObject. The create and attach methods clone a model,
 * set a texture by name, build it, move its center to the origin, and add it to the world, and
 * attached parts also to a parent. Wheel attachment also writes the wheel references, radii and
 * steer mode into the given TrackMover.
 */
package com.garriro.moto.track;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.config.MotoModel;
import com.garriro.moto.config.StoragePaths;
import com.garriro.moto.data.GameData;
import com.garriro.moto.hud.TextResources;
import com.garriro.moto.model.SpritePart;
import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.threed.jpct.util.BitmapHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class ModelLoader
{
    //-------------------------------------------------------
    //                  static member variable
    //-------------------------------------------------------
    private static Logger2 log = Logger2.getLogger(ModelLoader.class);
    
    // Lookups for resources and objects we already loaded or created
    private static SparseArray objectCache = new SparseArray();
    
    /**
     * Loads the texture and a copy of the model, textures it and adds it to the world.
     * 
     * @param world
     * @param context
     * @param objId
     * @param texId
     * @param texName
     * @return
     */
    public static Object3D createObject(World world, Context context, int objId, int texId, String texName)
    {
        // The texture is registered before the object refers to it by name. Compression is on and
        // mipmaps are off, and a texture already registered under the name is reused.
        loadTexture(context, texId, texName, true, true);
        // getObject returns a clone, so the texture and transforms below leave the cached model
        // untouched.
        Object3D object = getObject(context,objId);
        object.setTexture(texName);
        object.build();
        object.setCenter(SimpleVector.ORIGIN);
        object.setRotationPivot(SimpleVector.ORIGIN);
        // The object joins the world before strip. The half turn of pi about X inverts its Y and Z
        // axes.
        world.addObject(object);
        object.strip();
        object.rotateX(3.1415927f);
        // The object is named after its texture, so objects sharing a texture also share a name.
        object.setName(texName);
        return object;
    }
    
    /*
     * Creates the body model of the car at the given index.
     */
    public static Object3D createObjectFromConfig(World world, Context mActivity, int carIndex, String key)
    {
        // The model, texture resource and skin name all come from the car entry at carIndex, and
        // the skin name is the name the texture is registered under.
        final int modelId = GameData.getCarByIndex(carIndex).getBodyRes();
        final int textureId = GameData.getCarByIndex(carIndex).getTextureRes();
        final String textureName = GameData.getCarByIndex(carIndex).getSkinName();
        
        loadTexture(mActivity, textureId, textureName, true, true);
        Object3D object = getObject(mActivity,modelId);
        object.setTexture(textureName);
        object.build();
        object.setCenter(SimpleVector.ORIGIN);
        object.setRotationPivot(SimpleVector.ORIGIN);
        world.addObject(object);
        object.strip();
        object.rotateX(3.1415927f);
        // Unlike createObject, the object takes the caller's key as its name instead of the
        // texture name.
        object.setName(key);
        return object;
    }
    
    /**
     * Loads a texture, reusing one already registered under the name.
     * 
     * @param context
     * @param resourceID
     * @param textureName
     * @return
     */
    public static Texture loadTexture(Context context, int resourceID, String textureName)
    {
        // Delegates with compression on, no mipmap, scale 1 and reload false, so a texture already
        // registered under the name is returned as it is.
        return loadTexture(context, resourceID, textureName, true, true, false, 1.0f, false);
    }
    
    /**
     * Loads a texture, always replacing one already registered under the name.
     * 
     * @param context
     * @param resourceID
     * @param textureName
     * @param forceReload  not used
     * @return
     */
    public static Texture loadTexture(Context context, int resourceID, String textureName, boolean forceReload)
    {
        // reload is passed as true whatever forceReload holds, so the bitmap is always decoded
        // again and replaces the registered texture.
        return loadTexture(context, resourceID, textureName, true, true, false, 1.0f, true);
    }
    
    /*
     * resourceID texture resource id
     * textureName name to register the texture under
     */
    public static Texture loadTexture(Context context, int resourceID, String textureName, boolean compress, boolean textureCompression)
    {
        return loadTexture(context, resourceID, textureName, compress, textureCompression, false, 1.0f, false);
    }
    /*
     * mipmap is only applied to square textures
     */
    public static Texture loadTexture(Context context, int resourceID, String textureName, boolean compress, 
    		boolean textureCompression, boolean mipmap)
    {
        // Passes scale 1 and no reload, so an existing texture of the same name is kept.
        return loadTexture(context, resourceID, textureName, compress, textureCompression, mipmap, 1.0f, false);
    }

	public static Texture loadTexture(Context context, int resourceID,
			String textureName, boolean compress, boolean textureCompression,
			boolean mipmap, float scale, boolean reload) {
		Texture tex;
		try {
			// An id of -1 means no texture is registered under the name. The same value later
			// picks addTexture over replaceTexture.
			int texId = TextureManager.getInstance().getTextureID(textureName);
			if (texId != -1 && !reload) {
				tex = TextureManager.getInstance().getTextureByID(texId);
			} else {
				Bitmap bitmap;
				if (GameConfig.useExternalTextures) {
					// External textures are read from the drawable directory, using the file name
					// that TextResources gives for the resource id.
					String imgPath = StoragePaths.drawableDir() + TextResources.getLabel(resourceID);
					bitmap = BitmapFactory.decodeStream(new FileInputStream(imgPath));
					// A decode that yields null is only logged here, and processing continues.
					if(bitmap==null)
					{
						log.warn("ddgtest loadTextureFromRes error! id = " + resourceID + " ; name = " + imgPath);
					}
				} else {
					bitmap = BitmapHelper.loadImage(context.getResources().openRawResource(resourceID));
				}
				// Scales within 5% of 1 are treated as 1 and skip the rescale. For example, scale
				// 0.5 on a 512x256 bitmap gives a 256x128 texture.
				if (scale > 0.95f && scale < 1.05f) {
					tex = new Texture(bitmap, true);
				} else {
					int newWidth = (int) (bitmap.getWidth() * scale);
					int newHeight = (int) (bitmap.getHeight() * scale);
					Bitmap scaled = BitmapHelper.rescale(bitmap, newWidth, newHeight);
					tex = new Texture(scaled, true);
				}
				if (compress) {
					tex.compress();
				}
				if (textureCompression) {
					tex.setTextureCompression(true);
				}
				// Mipmapping is applied only to square textures, so a 256x128 texture gets none
				// even when mipmap is true.
				if (mipmap && tex.getHeight() == tex.getWidth()) {
					tex.setMipmap(mipmap);
				}
				// texId was read before decoding: -1 adds a new entry, and any other id replaces
				// the texture already under that name.
				if (texId == -1) {
					TextureManager.getInstance().addTexture(textureName, tex);
				} else {
					TextureManager.getInstance().replaceTexture(textureName, tex);
				}
			}
		} catch (Exception e) {
			// Any exception from lookup, file opening, decoding or registration is printed, and
			// the method returns null instead of throwing.
			e.printStackTrace();
			tex = null;
		}
		return tex;
	}
    
    public static void clearCache()
    {
        // Only the model cache is emptied. Textures stay registered in the TextureManager, and
        // clones already handed out are unaffected.
        objectCache.clear();
    }

    /**
     * Builds and strips the object and resets its center and pivot.
     * 
     * @param object
     */
    public static void prepareObject(Object3D object, boolean applyTransparency, boolean rotate){
        // Unlike createObject, strip follows build directly, and the rotation uses
        // GameConfig.modelRotation instead of pi and only when asked.
        object.build();
        
        object.strip();
        
        object.setCenter(SimpleVector.ORIGIN);
        object.setRotationPivot(SimpleVector.ORIGIN);
        
        if(rotate){
            object.rotateX(GameConfig.modelRotation);
        }
        if(applyTransparency){
            object.setTransparency(15790320);
        }
    }
    
    public static void attachChild(World world, Context context,Object3D parentObject,  int category, int index){
        // createBonus may return null, and then nothing is loaded or attached.
        SpritePart info = GameData.createBonus(category, index);
        if(info!=null){
            int modelId = info.getModelRes();
            int resourceID = info.getTextureRes();
            
            // The texture name is derived from the resource id: resource 42 becomes __tex_42, so
            // parts sharing a texture resource load it once.
            String texName = "__tex_" + String.valueOf(resourceID);
            loadTexture(context, resourceID, texName);
            
            Object3D object = getObject(context, modelId);
            object.setTexture(texName);
            object.build();
            object.setCenter(SimpleVector.ORIGIN);
            object.setRotationPivot(SimpleVector.ORIGIN);
            
            object.setTransparency(-1);
            
            // The child is linked to the parent before it joins the world, so the parent's
            // transforms apply to it.
            parentObject.addChild(object);
            world.addObject(object);
        }
    }
    
    /** Attaches the wheel models of the car profile to the parent object. */
    public static void attachParts(World world, Context context,Object3D parentObject, 
            MotoModel carprofile, TrackMover upper){
        // Passes wheel angle 0.
        attachPartsScaled(world, context, parentObject, carprofile, upper, 0.0f);
    }
    
    public static void attachPartsScaled(World world, Context context, Object3D parentObject, 
            MotoModel carprofile, TrackMover upper, float wheelAngle) {
        
        // Wheel mode 1 attaches a four-wheel set turned by wheelAngle. Mode 2 attaches separate
        // front and rear parts and always passes 0, ignoring wheelAngle. Any other mode attaches
        // nothing and leaves the mover's wheel fields as they were.
        switch (carprofile.getWheelMode()) {
        case 1:
            attachWheelSet(world, context, parentObject, carprofile, upper, wheelAngle);
            break;
        case 2:
            attachSingleParts(world, context, parentObject, carprofile, upper, 0.0f);
            break;
        }
    }
    
    //---------------------------------------------------------------
    //
    //---------------------------------------------------------------
    public static Object3D[] loadObjects(Context context,int modelResourceId){
        InputStream stream = null;
        
        String rawName = null;
        
        // External models are opened from the raw directory, using the file name that
        // TextResources.getHint gives for the id. A missing file leaves the stream null.
        if (GameConfig.useExternalModels) {
            rawName = StoragePaths.rawDir() +  TextResources.getHint(modelResourceId);
            try {
                stream = new FileInputStream(rawName);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            
            stream = context.getResources().openRawResource(modelResourceId);
        }
        
        // A null stream is only logged and is still handed to the loader below.
        if(stream == null)
        {
        	log.warn("ddgtest loadObj error! id = " + modelResourceId + " ; name = " + rawName);
        }
        Object3D[] objects;
        
        // The flag picks the format: a serialized jPCT object array, or OBJ text with no material
        // stream at scale 1.
        if (GameConfig.useSerializedModels) {
            objects = Loader.loadSerializedObjectArray(stream);
        } else {
            objects = Loader.loadOBJ(stream, null,1.0f);
        }
        return objects;
    }
    
    // the scale argument is not applied; models are always loaded at scale 1
    public static Object3D[] loadObjects(Context context, int modelResourceId, float scale){
        InputStream stream = null;
        
        String rawName = null;
        
        if (GameConfig.useExternalModels) {
            rawName = StoragePaths.rawDir() +  TextResources.getHint(modelResourceId);
            try {
                stream = new FileInputStream(rawName);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            
            stream = context.getResources().openRawResource(modelResourceId);
        }
        
        if(stream == null)
        {
        	log.warn("ddgtest loadObj error! id = " + modelResourceId + " ; name = " + rawName);
        }
        Object3D[] objects;
        
        if (GameConfig.useSerializedModels) {
            objects = Loader.loadSerializedObjectArray(stream);
        } else {
            objects = Loader.loadOBJ(stream, null,1.0f);
        }
        return objects;
    }
    
    // Returns a clone of the cached model, loading and caching it on first use.
    public static Object3D getObject(Context context, int modelResourceId){
        // The cache is keyed by resource id. An entry stays in place until clearCache, and a
        // cached model is never reloaded.
        Object3D object = (Object3D)objectCache.get(modelResourceId, null);
        if (object == null) {
            Object3D[] models;
            
            // Both branches reach the same loading steps, because the scale argument is not
            // applied.
            if (GameConfig.useSerializedModels) {
                models = loadObjects(context, modelResourceId);
            } else {
            	models = loadObjects(context, modelResourceId, 1.0f);
            }
            // Only the first object of the file is cached and used; any further objects are
            // dropped.
            if (models.length > 0) {
                object = models[0];
                objectCache.put(modelResourceId, object);
            }
        }
        // Every call returns a fresh clone, so callers can texture, move and rotate it without
        // changing the cached original.
        object = object.cloneObject();
        return object;
    }
    
    //---------------------------------------------------------------
    //                      private function
    //---------------------------------------------------------------
    
    private static void attachWheelSet(World world, Context context, 
            Object3D parentObject, MotoModel carprofile,
            TrackMover raceCar, float degree) {
        // The references are cleared first, so a car with no front wheel resource ends with all
        // four set to null instead of keeping earlier ones.
        if (raceCar != null) {
            raceCar.frontLeftWheel = null;
            raceCar.frontRightWheel = null;
            raceCar.rearLeftWheel = null;
            raceCar.rearRightWheel = null;
        }
        if (carprofile.getFrontWheelRes() == 0) {
            return;
        }
        String texName = carprofile.getSkinName();
        
        Object3D[] wheelObjects = new Object3D[4];
        // One copy comes from the cache and the other three are cloned from it, so all four share
        // the front wheel model.
        Object3D wheelObject = getObject(context, carprofile.getFrontWheelRes());
        wheelObjects[0] = wheelObject;
        for (int i = 1; i < 4; ++i) {
              wheelObjects[i] = wheelObject.cloneObject();
        }
        
        for (int i = 0; i < 4; ++i) {
            Object3D object = wheelObjects[i];
            // This method loads no texture itself; the wheels use whatever is registered under the
            // car's skin name.
            object.setTexture(texName);
            object.build();
            object.setCenter(SimpleVector.ORIGIN);
            object.setRotationPivot(SimpleVector.ORIGIN);
            parentObject.addChild(object);
            world.addObject(object);
        }
        
        Object3D back = wheelObjects[0];
        Object3D back_1 = wheelObjects[1];
        Object3D front = wheelObjects[2];
        Object3D front_1 = wheelObjects[3];
        // Each copy is moved to one of the four offsets the profile returns from its camera
        // getters.
        back.translate(carprofile.getCameraOffset());
        back_1.translate(carprofile.getCameraTarget());
        front.translate(carprofile.getCameraUp());
        front_1.translate(carprofile.getCameraRear());
        
        // Copies 1 and 3 turn half a turn about Z, which mirrors them. The steering angle then
        // turns only copies 0 and 1.
        front_1.rotateZ(3.1415927f);
        back_1.rotateZ(3.1415927f);
        back.rotateZ(degree);
        back_1.rotateZ(degree);
        
        // Copies 0 and 1, the ones that take the angle, fill the front fields, and copies 2 and 3
        // fill the rear fields. Both radii come from getTurnRate, and steer mode 1 marks the
        // four-wheel layout.
        if (raceCar != null) {
            raceCar.frontLeftWheel = back;
            raceCar.frontRightWheel = back_1;
            raceCar.rearLeftWheel = front;
            raceCar.rearRightWheel = front_1;
            raceCar.wheelRadiusFront = carprofile.getTurnRate();
            raceCar.wheelRadiusRear = carprofile.getTurnRate();
            raceCar.steerMode = 1;
        }
    }

    public static void attachSingleParts(World world, Context context, 
            Object3D parentObject, MotoModel carprofile,
            TrackMover raceCar, float degree) {
        // Cleared first, so the right-side fields stay null and any part not attached below ends
        // up null.
        if (raceCar != null) {
            raceCar.frontLeftWheel = null;
            raceCar.frontRightWheel = null;
            raceCar.rearLeftWheel = null;
            raceCar.rearRightWheel = null;
        }
        String skinName = carprofile.getSkinName();
         // A resource id of 0 means the part is absent, and it is skipped.
         if (carprofile.getFrontWheelRes() != 0){
             Object3D front = getObject(context, carprofile.getFrontWheelRes());
             front.setTexture(skinName);
             front.build();
             front.setCenter(SimpleVector.ORIGIN);
             front.setRotationPivot(SimpleVector.ORIGIN);
             parentObject.addChild(front);
             world.addObject(front);
             front.translate(carprofile.getFrontWheelPos());
             
             if (raceCar != null) {
                 raceCar.frontLeftWheel = front;
             }
             
             // Only the front part takes the angle, after it has been moved into position.
             front.rotateZ(degree);
         }
         if (carprofile.getBackWheelRes() != 0){
             Object3D rear = getObject(context, carprofile.getBackWheelRes());
             rear.setTexture(skinName);
             rear.build();
             rear.setCenter(SimpleVector.ORIGIN);
             rear.setCenter(SimpleVector.ORIGIN);
             parentObject.addChild(rear);
             world.addObject(rear);
             rear.translate(carprofile.getBackWheelPos());
             
             if (raceCar != null) {
                 raceCar.rearLeftWheel = rear;
             }
         }
         // The radii and steer mode 2 are written even when neither part was attached.
         if (raceCar != null) {
             raceCar.wheelRadiusFront = carprofile.getFrontWheelSize();
             raceCar.wheelRadiusRear = carprofile.getBackWheelSize();
             raceCar.steerMode = 2;
         }
    }
}
